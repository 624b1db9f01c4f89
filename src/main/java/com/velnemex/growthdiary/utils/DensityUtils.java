package com.velnemex.growthdiary.utils;

import android.content.Context;

public class DensityUtils {

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
