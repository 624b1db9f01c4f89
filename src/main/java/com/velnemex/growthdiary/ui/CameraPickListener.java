package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.utils.FileUtil;

// 拍照作为背景, written to the temp camera file, request code 1
class CameraPickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    CameraPickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtil.getFile(IntentKeys.tempCameraImage)));
        activity.startActivityForResult(intent, 1);
    }
}
