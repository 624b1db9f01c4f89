/*
 * Handles the result of an update check started by UmengHelper.checkUpdate: if an update exists
 * the Umeng dialog is shown, if none exists a short toast appears only when showToastIfLatest was
 * set, and any other status is ignored.
 */
package com.velnemex.growthdiary.utils;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateReturnListener implements UmengUpdateListener {
	final Context context;
	final boolean showToastIfLatest;

	UpdateReturnListener(Context context, boolean showToastIfLatest) {
		this.context = context;
		this.showToastIfLatest = showToastIfLatest;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // 有更新
			UmengUpdateAgent.showUpdateDialog(context, updateInfo);
			break;
		case 1: // 无更新
			if (showToastIfLatest) {
				ToastHelper.getInstance(context).showShort("当前已经是最新版本~");
			}
			break;
		default:
			break;
		}
	}
}
