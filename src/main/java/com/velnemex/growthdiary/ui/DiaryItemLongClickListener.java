/*
 * Long-pressing a diary row shows the row index in a toast, then asks for confirmation before
 * deleting that row.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.listeners.OnItemLongClickListener;
import com.velnemex.growthdiary.utils.ConfirmDialogUtils;
import com.velnemex.growthdiary.utils.ToastHelper;

class DiaryItemLongClickListener implements OnItemLongClickListener {
    final DiaryRecordActivity activity;

    DiaryItemLongClickListener(DiaryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        ToastHelper.getInstance(activity).showShort("position:" + position);
        // The position is captured now, so a confirm deletes the row that was long-pressed; a
        // cancel has no effect.
        ConfirmDialogUtils.show(activity, "是否删除该项录音记录",
                new DiaryDeleteCancelListener(this),
                new DiaryDeleteConfirmListener(this, position));
    }
}
