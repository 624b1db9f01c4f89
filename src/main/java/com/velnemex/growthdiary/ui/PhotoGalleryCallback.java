package com.velnemex.growthdiary.ui;

import android.content.Intent;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class PhotoGalleryCallback implements ConfirmDialogUtils.ConfirmDialogOkCallback {
    final PhotoAddClickListener longClickListener;

    PhotoGalleryCallback(PhotoAddClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onConfirm() {
        // 跳转到图库选择图片
        if (longClickListener.position == longClickListener.adapter.activity.photos.size() - 1) {
            // The slot is checked again at confirm time; only the last slot proceeds.
            Intent intent1 = new Intent(longClickListener.adapter.activity, LocalPhotoActivity.class);
            // Passes the last slot index, e.g. 2 photos give 1.
            intent1.putExtra(AddRecordActivity.POSITION_EXTRA, longClickListener.adapter.activity
                    .photos.size() - 1);
            // Request code 1 marks gallery results.
            longClickListener.adapter.activity.startActivityForResult(intent1, 1);
        }
    }
}
