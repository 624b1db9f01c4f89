/*
 * Cancel callback for the diary delete dialog. Closing the dialog this way leaves the diary list
 * unchanged.
 */
package com.velnemex.growthdiary.ui;

import com.velnemex.growthdiary.utils.ConfirmDialogUtils;

class DiaryDeleteCancelListener implements ConfirmDialogUtils.ConfirmDialogCancelCallback {
    final DiaryItemLongClickListener longClickListener;

    DiaryDeleteCancelListener(DiaryItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onCancel() {
    }
}
