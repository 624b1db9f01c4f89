/*
 * Confirm callback for the sound delete dialog. It deletes one record from the list.
 */
package com.velnemex.growthdiary.ui;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class SoundDeleteConfirmListener implements ConfirmDialogUtils.ConfirmDialogOkCallback {
    final SoundRecordItemListener longClickListener;
    final int position;

    SoundDeleteConfirmListener(SoundRecordItemListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // Removes the row at the position captured on long press, through the activity's adapter.
        longClickListener.activity.adapter.deleteItem(position);
    }
}
