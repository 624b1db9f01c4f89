/*
 * Reloads the sound record list when the retry button is tapped. The list is shown when records
 * exist, and the empty state otherwise.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.db.SoundRecordDao;
import com.velnemex.growthdiary.vo.SoundRecordInfo;
import com.velnemex.growthdiary.widget.LoadingView;

import java.util.ArrayList;
import java.util.Collections;

// 点击重试按钮, 重新加载录音日志记录列表
class SoundRecordLoadListener implements LoadingView.OnLoadingBtnClickListener {
    final SoundRecordActivity activity;

    SoundRecordLoadListener(SoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetryClick() {
        // Reads every record from SoundRecordDao again.
        ArrayList<SoundRecordInfo> soundRecordInfos = SoundRecordDao.findAll();
        if (soundRecordInfos != null && soundRecordInfos.size() > 0) {
            // Reverses the stored order, so records are shown last-first; A, B, C becomes C, B, A.
            Collections.reverse(soundRecordInfos);
            // 还原显示布局
            if (activity.adapter != null) {
                activity.adapter.clear();
                activity.adapter.addRecords(soundRecordInfos);
                // If the adapter is null, this line is skipped and the loading view stays on
                // screen.
                activity.loadingView.setVisibility(View.GONE);
            }
        } else {
            // Reached when findAll returns null or an empty list.
            activity.loadingView.showNoData();
        }
    }
}
