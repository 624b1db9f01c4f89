package com.velnemex.growthdiary.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Stops the refresh spinner when message 272 arrives, which is REFRESH_MESSAGE (0x110) in
 * SoundRecordActivity. It is bound to the looper of the thread that creates it.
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
            case 272:
                activity.refreshLayout.setRefreshing(false);
                break;
            default:
        }
    }
}
