package com.velnemex.growthdiary.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Stops the refresh spinner when SoundRecordActivity.REFRESH_MESSAGE arrives. It is bound to the
 * looper of the thread that creates it.
 */
class SoundRecordHandler extends Handler {

    final SoundRecordActivity activity;

    SoundRecordHandler(SoundRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SoundRecordActivity.REFRESH_MESSAGE:
                activity.refreshLayout.setRefreshing(false);
                break;
            default:
        }
    }
}
