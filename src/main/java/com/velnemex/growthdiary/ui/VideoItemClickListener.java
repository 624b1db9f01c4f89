package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.listeners.OnItemClickListener;
import com.velnemex.growthdiary.utils.ActivityNavigator;
import com.velnemex.growthdiary.vo.VideoInfo;

// 播放录像
class VideoItemClickListener implements OnItemClickListener {
    final VideoListActivity activity;

    VideoItemClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Nothing opens when getVideo returns null; otherwise the item's path is passed to
        // playback.
        final VideoInfo item = activity.adapter.getVideo(position);
        if (item != null) {
            ActivityNavigator.toPlay(activity, item.getPath());
        }
    }
}
