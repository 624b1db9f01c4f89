/*
 * Cancel callback for the video delete dialog. Dismissing leaves the video list as it was.
 */
package com.velnemex.growthdiary.ui;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class VideoDeleteCancelListener implements ConfirmDialogUtils.ConfirmDialogCancelCallback {
    final VideoItemLongClickListener longClickListener;

    VideoDeleteCancelListener(VideoItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCancel() {
    }
}
