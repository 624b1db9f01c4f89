/*
 * Cancel callback for the sound delete dialog. Cancelling leaves the record list unchanged.
 */
package com.velnemex.growthdiary.ui;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class SoundDeleteCancelListener implements ConfirmDialogUtils.ConfirmDialogCancelCallback {
    final SoundRecordItemListener longClickListener;

    SoundDeleteCancelListener(SoundRecordItemListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCancel() {
    }
}
