/*
 * Reloads every sound record on swipe-to-refresh and reverses a non-empty result. It stores the
 * list in the activity's records, swaps it into the adapter, and stops the spinner right away,
 * since the load runs synchronously inside the callback.
 */
package com.velnemex.growthdiary.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.velnemex.growthdiary.db.SoundRecordDao;

import java.util.Collections;

class SoundRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SoundRecordActivity activity;

    SoundRecordRefreshListener(SoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.records = SoundRecordDao.findAll();
        if (activity.records != null && activity.records.size() > 0) {
            Collections.reverse(activity.records);
        }
        activity.adapter.clear();
        activity.adapter.addRecords(activity.records);
        activity.refreshLayout.setRefreshing(false);
    }
}
