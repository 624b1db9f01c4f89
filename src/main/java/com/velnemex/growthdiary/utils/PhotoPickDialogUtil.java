package com.velnemex.growthdiary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 选择背景图片来源: gallery or camera.
 */
public class PhotoPickDialogUtil {

	public static void show(Activity activity, DialogInterface.OnClickListener galleryListener,
			DialogInterface.OnClickListener cameraListener) {
		new AlertDialog.Builder(activity).setMessage("更换背景")
				.setPositiveButton("相册", galleryListener)
				.setNegativeButton("拍照", cameraListener).show();
	}
}
