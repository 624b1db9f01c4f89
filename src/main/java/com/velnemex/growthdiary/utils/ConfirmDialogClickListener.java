package com.velnemex.growthdiary.utils;

import android.content.DialogInterface;

// 确认对话框按钮: OK 调 okCallback, 其余调 cancelCallback
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialogUtils.ConfirmDialogCancelCallback cancelCallback;
	final ConfirmDialogUtils.ConfirmDialogOkCallback okCallback;

	ConfirmDialogClickListener(ConfirmDialogUtils.ConfirmDialogCancelCallback cancelCallback,
			ConfirmDialogUtils.ConfirmDialogOkCallback okCallback) {
		this.cancelCallback = cancelCallback;
		this.okCallback = okCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			okCallback.onConfirm();
		} else {
			cancelCallback.onCancel();
		}
	}
}
