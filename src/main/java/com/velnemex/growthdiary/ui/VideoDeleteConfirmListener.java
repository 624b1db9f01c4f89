/*
 * Confirm callback for the video delete dialog. It removes one video row from the list adapter.
 */
package com.velnemex.growthdiary.ui;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class VideoDeleteConfirmListener implements ConfirmDialogUtils.ConfirmDialogOkCallback {
    final VideoItemLongClickListener longClickListener;
    final int position;

    VideoDeleteConfirmListener(VideoItemLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Deletes the row captured at long-press time, reached through the long-click listener's
        // activity.
        longClickListener.activity.adapter.deleteItem(position);
    }
}
