package com.velnemex.growthdiary.utils;

import android.view.View;

public class ViewFinder {

	public static View findView(View parent, int id) {
		return parent.findViewById(id);
	}
}
