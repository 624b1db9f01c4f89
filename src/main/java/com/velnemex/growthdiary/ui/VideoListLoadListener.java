/*
 * Reloads the video list when the loading view's retry button is tapped. The list is shown when
 * videos exist, and the no-data state otherwise.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.db.VideoInfoDao;
import com.velnemex.growthdiary.vo.VideoInfo;
import com.velnemex.growthdiary.widget.LoadingView;

import java.util.ArrayList;
import java.util.Collections;

// 点击重试按钮, 重新加载录像记录列表
class VideoListLoadListener implements LoadingView.OnLoadingBtnClickListener {
    final VideoListActivity activity;

    VideoListLoadListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetryClick() {
        // Fetches all videos from VideoInfoDao again.
        final ArrayList<VideoInfo> videoInfos = VideoInfoDao.findAll();
        if (videoInfos != null && videoInfos.size() > 0) {
            // Reverses the returned order before display, so C, B, A is shown for A, B, C.
            Collections.reverse(videoInfos);
            // 还原显示布局
            if (activity.adapter != null) {
                activity.adapter.clear();
                activity.adapter.addVideos(videoInfos);
                // Hidden only when an adapter exists to show the rows.
                activity.loadingView.setVisibility(View.GONE);
            }
        } else {
            // Runs when findAll gives null or no entries.
            activity.loadingView.showNoData();
        }
    }
}
