/*
 * Confirm callback for the diary delete dialog. It removes one row from the diary list's adapter.
 */
package com.velnemex.growthdiary.ui;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class DiaryDeleteConfirmListener implements ConfirmDialogUtils.ConfirmDialogOkCallback {
    final DiaryItemLongClickListener longClickListener;
    /**
     * The row index captured when the long press happened.
     */
    final int position;

    DiaryDeleteConfirmListener(DiaryItemLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Deletes through the activity's adapter, which is reached via the long-click listener
        // that built this callback.
        longClickListener.activity.diaryAdapter.deleteItem(position);
    }
}
