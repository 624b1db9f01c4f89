package com.velnemex.growthdiary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 确认对话框
 */
public class ConfirmDialogUtils {

	public interface ConfirmDialogOkCallback {
		void onConfirm();
	}

	public interface ConfirmDialogCancelCallback {
		void onCancel();
	}

	/** Asks the message; OK runs okCallback, cancel runs cancelCallback. */
	public static void show(Activity activity, String message, ConfirmDialogCancelCallback cancelCallback,
			ConfirmDialogOkCallback okCallback) {
		show(activity, message, "取消", cancelCallback, "确定", okCallback);
	}

	/** The photo-source choice: the camera button runs cameraCallback, the album button galleryCallback. */
	public static void show(Activity activity, ConfirmDialogCancelCallback cameraCallback,
			ConfirmDialogOkCallback galleryCallback) {
		show(activity, "添加图片", "拍照", cameraCallback, "相册", galleryCallback);
	}

	private static void show(Activity activity, String message, String cancelText,
			ConfirmDialogCancelCallback cancelCallback, String okText, ConfirmDialogOkCallback okCallback) {
		DialogInterface.OnClickListener listener = new ConfirmDialogClickListener(cancelCallback, okCallback);
		new AlertDialog.Builder(activity).setMessage(message).setNegativeButton(cancelText, listener)
				.setPositiveButton(okText, listener).show();
	}
}
