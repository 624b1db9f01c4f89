/*
 * Receives MediaRecorder info events during sound recording and queries the recorder's peak
 * amplitude on each one.
 */
package com.velnemex.growthdiary.ui;

import android.media.MediaRecorder;

class RecordInfoListener implements MediaRecorder.OnInfoListener {
    final AddSoundRecordActivity activity;

    RecordInfoListener(AddSoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        mr.getMaxAmplitude();
    }
}
