// Stand-in for the Umeng community SDK (not served): finds the app's strings by name.
package com.umeng.comm.core.utils;

import android.content.Context;

public class ResFinder {
	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static String getString(String name) {
		return appContext.getString(appContext.getResources().getIdentifier(name, "string", appContext.getPackageName()));
	}
}
