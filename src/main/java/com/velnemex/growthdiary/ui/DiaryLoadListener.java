/*
 * Reloads the diary list when the loading view's retry button is tapped. The list is shown when
 * records exist, and the empty state otherwise.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.db.BabyGrowDao;
import com.velnemex.growthdiary.vo.BabyGrowInfo;
import com.velnemex.growthdiary.widget.LoadingView;

import java.util.ArrayList;
import java.util.Collections;

// 点击重试按钮, 重新加载日志记录列表
class DiaryLoadListener implements LoadingView.OnLoadingBtnClickListener {
    final DiaryRecordActivity activity;

    DiaryLoadListener(DiaryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetryClick() {
        // Fetches every stored record again rather than reusing the list already held by the
        // adapter.
        final ArrayList<BabyGrowInfo> dairyRecordInfos = BabyGrowDao.findAll();
        if (dairyRecordInfos != null && dairyRecordInfos.size() > 0) {
            // Reverses the order findAll returns before display; a list of A, B, C is shown as C,
            // B, A.
            Collections.reverse(dairyRecordInfos);
            // If the adapter has not been built yet, nothing is shown and the loading view stays
            // visible.
            if (activity.diaryAdapter != null) {
                activity.diaryAdapter.clear();
                activity.diaryAdapter.addGrowInfos(dairyRecordInfos);
                // The loading view is hidden only after the adapter has been refilled.
                activity.loadingView.setVisibility(View.GONE);
            }
        } else {
            // 点击重试后, 还是没有日志记录
            activity.loadingView.showNoData();
        }
    }
}
