/*
 * Camera choice from the add-photo dialog. It launches image capture and writes the picture to a
 * fixed temporary file instead of getting the image back in the result.
 */
package com.velnemex.growthdiary.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.utils.ConfirmDialogUtils;
import com.velnemex.growthdiary.utils.FileUtil;

class PhotoCameraCallback implements ConfirmDialogUtils.ConfirmDialogCancelCallback {
    final PhotoAddClickListener clickListener;

    PhotoCameraCallback(PhotoAddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel() {
        // 打开相机添加图片
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file path comes from IntentKeys.tempCameraImage, so each capture writes to the same
        // location.
        Uri uri = Uri.fromFile(FileUtil.getFile(IntentKeys.tempCameraImage));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 2 sets camera results apart from the gallery's request code 1.
        clickListener.adapter.activity.startActivityForResult(intent, 2);
    }
}
