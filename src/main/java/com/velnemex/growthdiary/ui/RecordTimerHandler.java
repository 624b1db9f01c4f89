/*
 * Updates the recording time label on the handler's thread after each timer tick.
 */
package com.velnemex.growthdiary.ui;

import android.os.Handler;
import android.os.Message;

class RecordTimerHandler extends Handler {
    final AddSoundRecordActivity activity;

    RecordTimerHandler(AddSoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message updates the label; the message's what value is not checked.
        super.handleMessage(msg);
        // Splits the total seconds into minutes and seconds for the format, so 125 seconds gives 2
        // and 5.
        final String timeText = String.format(activity.timerFormat, activity.recordSeconds / 60, activity.recordSeconds % 60);
        activity.timeView.setText(timeText);
    }
}
