/*
 * Resets a record's playback controls when its MediaPlayer finishes: the periodic refresh is
 * cancelled, the bar and time label return to their initial state, and the play icon comes back.
 */
package com.velnemex.growthdiary.vo;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnemex.growthdiary.R;

class  SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	SoundRecordInfo info;
	Handler handler;

	ProgressBar progressBar;
	Button playButton;
	TextView timeView;

	SoundCompletionListener(SoundRecordInfo info, Handler handler,
			ProgressBar progressBar, TextView timeView, Button playButton) {
		super();
		this.info = info;
		this.handler = handler;
		this.progressBar = progressBar;
		this.timeView = timeView;
		this.playButton = playButton;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Removing pending info.updateThread posts first stops the once-per-second refresh before
		// the player is released and set to null below.
		handler.removeCallbacks(info.updateThread);
		progressBar.setProgress(0);
		// info.time replaces the countdown text.
		timeView.setText(info.time);
		playButton.setBackgroundResource(R.drawable.ic_play);
		// The finished player is released; a null player and isPause false mark the record as
		// stopped, not paused.
		mp.release();
		info.mPlayer = null;
		info.isPause = false;
	}
}
