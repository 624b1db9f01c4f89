/*
 * Resets the sound-confirm screen once a clip finishes playing, so the play button can start a
 * fresh player on the next tap.
 */
package com.velnemex.growthdiary.ui;

import android.media.MediaPlayer;

import com.velnemex.growthdiary.R;

class ConfirmSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final ConfirmSoundActivity activity;

    ConfirmSoundCompletionListener(ConfirmSoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released and then set to null because a released MediaPlayer cannot be
        // reused, so the activity has to build a new one.
        activity.player.stop();
        activity.player.release();
        activity.player = null;
        // The button goes back to the play icon and the flag is cleared together, so the icon and
        // the playing state stay in step.
        activity.playButton.setBackgroundResource(R.drawable.ic_play);
        activity.playing = false;
    }
}
