/*
 * Handles taps on a photo slot while adding a record. Only the last slot, the add slot, reacts: it
 * asks whether to use the camera or the gallery.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class PhotoAddClickListener implements View.OnClickListener {
    final AddRecordActivity.AddRecordPhotoAdapter adapter;
    final int position;

    PhotoAddClickListener(AddRecordActivity.AddRecordPhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 如果是最后一张图, 使用相机或从相册中选择图片
        if (position == adapter.activity.photos.size() - 1) {
            // The camera is wired as the cancel action and the gallery as the confirm action of
            // this dialog.
            ConfirmDialogUtils.show(adapter.activity,
                    new PhotoCameraCallback(this),
                    new PhotoGalleryCallback(this));
        }
    }
}
