// Stand-in for the Baidu auto-update SDK (not served): no update server, so every check finds no
// update and completes at once.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {
	public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
		callback.onCheckComplete();
	}
}
