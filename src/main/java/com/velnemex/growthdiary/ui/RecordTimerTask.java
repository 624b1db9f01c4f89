package com.velnemex.growthdiary.ui;

import java.util.TimerTask;

// 录音计时器
class RecordTimerTask extends TimerTask {
    final AddSoundRecordActivity activity;

    RecordTimerTask(AddSoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // recordSeconds keeps the running total; elapsedTime wraps at 60 and bumps tickCount.
        ++activity.elapsedTime;
        ++activity.recordSeconds;
        if (activity.elapsedTime >= 60) {
            activity.elapsedTime = 0;
            ++activity.tickCount;
        }
        // 发消息给主界面
        activity.timerHandler.sendEmptyMessage(1);
    }
}
