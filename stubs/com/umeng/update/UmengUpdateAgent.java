// Stand-in for the Umeng update SDK (not served): no update server; a check answers, on the main
// looper, with the response given by setNextResponse (status 0), else "no update" (status 1).
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;
	private static UpdateResponse next;

	/** The answer of the next check; null means "no update". */
	public static void setNextResponse(UpdateResponse response) {
		next = response;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		forceUpdate(context);
	}

	public static void forceUpdate(Context context) {
		final UpdateResponse response = next;
		next = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(response != null ? 0 : 1, response);
				}
			}
		});
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setMessage(response.text).show();
	}
}
