// Stand-in for the Umeng social SDK (not served): finds the app's strings by name.
package com.umeng.socialize.common;

import android.content.Context;

public class ResContainer {
	public static String getString(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
