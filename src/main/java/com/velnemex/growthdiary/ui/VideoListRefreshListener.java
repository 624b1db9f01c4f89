/*
 * Handles pull-to-refresh on the video list: it reloads all videos from VideoInfoDao into the
 * activity, refills the adapter in reverse order and stops the spinner.
 */
package com.velnemex.growthdiary.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.velnemex.growthdiary.db.VideoInfoDao;

import java.util.Collections;

// 列表重新下拉刷新
class VideoListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideoListActivity activity;

    VideoListRefreshListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Stored on the activity, so the in-place reverse below also reorders activity.videos.
        activity.videos = VideoInfoDao.findAll();
        // Reverses only a non-empty list; the adapter is refilled below in every case.
        if (activity.videos != null && activity.videos.size() > 0) {
            Collections.reverse(activity.videos);
        }
        // Clearing first replaces the rows instead of appending a second copy.
        activity.adapter.clear();
        activity.adapter.addVideos(activity.videos);
        // 停止下拉刷新动画
        activity.refreshLayout.setRefreshing(false);
    }
}
