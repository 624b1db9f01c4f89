/*
 * Gallery choice from the add-photo dialog. It opens the app's local photo picker for a result.
 */
package com.velnemex.growthdiary.ui;

import android.content.Intent;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class PhotoGalleryCallback implements ConfirmDialogUtils.ConfirmDialogOkCallback {
    final PhotoAddClickListener clickListener;

    PhotoGalleryCallback(PhotoAddClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        // 跳转到图库选择图片
        if (clickListener.position == clickListener.adapter.activity.photos.size() - 1) {
            // The position is checked again at confirm time against the current list size, the
            // same test the click listener used.
            Intent intent = new Intent(clickListener.adapter.activity, LocalPhotoActivity.class);
            // Passes the index of the last slot, which is the add slot's position.
            intent.putExtra(AddRecordActivity.POSITION_EXTRA, clickListener.adapter.activity
                    .photos.size() - 1);
            // Request code 1 marks gallery results; the camera uses 2.
            clickListener.adapter.activity.startActivityForResult(intent, 1);
        }
    }
}
