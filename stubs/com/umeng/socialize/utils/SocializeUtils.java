// Stand-in for the Umeng social SDK (not served): shows or closes a dialog only when needed.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {
	public static void safeShowDialog(Dialog dialog) {
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void safeCloseDialog(Dialog dialog) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
