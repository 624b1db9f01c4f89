/*
 * Handles pull-to-refresh on the diary list: it reloads all records from BabyGrowDao, shows them
 * in reverse order and stops the spinner.
 */
package com.velnemex.growthdiary.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.velnemex.growthdiary.db.BabyGrowDao;
import com.velnemex.growthdiary.vo.BabyGrowInfo;

import java.util.ArrayList;
import java.util.Collections;

// 下拉刷新
class DiaryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DiaryRecordActivity activity;

    DiaryRefreshListener(DiaryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        final ArrayList<BabyGrowInfo> dairyRecordInfos = BabyGrowDao.findAll();
        // The reverse runs only for a non-empty list, but the adapter is cleared and refilled
        // below in every case.
        if (dairyRecordInfos != null && dairyRecordInfos.size() > 0) {
            Collections.reverse(dairyRecordInfos);
        }
        // Clearing first replaces the old rows instead of appending the reloaded ones after them.
        activity.diaryAdapter.clear();
        activity.diaryAdapter.addGrowInfos(dairyRecordInfos);
        // 停止下拉刷新动画
        activity.refreshLayout.setRefreshing(false);
    }
}
