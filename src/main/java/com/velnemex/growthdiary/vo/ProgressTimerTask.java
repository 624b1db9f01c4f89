/*
 * One tick of the playback display: moves the progress bar to the player's position, shows the
 * remaining time, and posts info.updateThread to the handler again one second later.
 */
package com.velnemex.growthdiary.vo;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressTimerTask implements Runnable {
	
	ProgressBar progressBar;
	TextView timeView;
	Handler handler;
	
	private SoundRecordInfo info;

	ProgressTimerTask(SoundRecordInfo info, ProgressBar progressBar, TextView timeView,
			Handler handler) {
		super();
		this.info = info;
		this.progressBar = progressBar;
		this.timeView = timeView;
		this.handler = handler;
	}

	@Override
	public void run() {
		progressBar.setProgress(info.mPlayer.getCurrentPosition());
		// Remaining whole seconds; a duration of 65400 ms at position 3200 ms gives 65 - 3 = 62,
		// passed to the format as 1 minute and 2 seconds.
		int sec = info.mPlayer.getDuration() / 1000 - info.mPlayer.getCurrentPosition() / 1000;
		String text = String.format(info.mTimerFormat, sec / 60, sec % 60);
		timeView.setText(text);
		handler.postDelayed(info.updateThread, 1000);
	}

}
