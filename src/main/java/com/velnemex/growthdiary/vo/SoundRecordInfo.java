package com.velnemex.growthdiary.vo;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.velnemex.growthdiary.R;

import java.io.IOException;
import java.io.Serializable;

/**
 * 录音记录. It plays itself; the player fields are neither stored nor serialized.
 */
@DatabaseTable(tableName = "sound_record_info")
public class SoundRecordInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String path;
	@DatabaseField
	private String date;
	/** 录音时长, as shown */
	@DatabaseField
	String time;
	/** file://... or drawable://id */
	@DatabaseField
	private String icon;
	/** 标题 */
	@DatabaseField
	private String content;

	transient MediaPlayer mPlayer;
	transient String mTimerFormat;
	transient Runnable updateThread;
	transient boolean isPause;
	private transient Handler handler;

	/**
	 * Starts playing, resumes after a pause, or pauses while playing.
	 */
	public void playAudio(Button button, ProgressBar progressBar, TextView timeView, Context context) {
		if (mPlayer != null) {
			if (!isPause) {
				pause(button);
				return;
			}
			mPlayer.start();
			isPause = false;
		} else {
			mPlayer = new MediaPlayer();
			try {
				mPlayer.setDataSource(path);
				mPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
				mPlayer.release();
				mPlayer = null;
				return;
			}
			mTimerFormat = context.getResources().getString(R.string.timer_format);
			progressBar.setMax(mPlayer.getDuration());
			handler = new Handler();
			updateThread = new ProgressTimerTask(this, progressBar, timeView, handler);
			mPlayer.setOnCompletionListener(new SoundCompletionListener(this, handler, progressBar, timeView, button));
			mPlayer.start();
		}
		button.setBackgroundResource(R.drawable.ic_pause);
		handler.post(updateThread);
	}

	public void pause(Button button) {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			isPause = true;
			handler.removeCallbacks(updateThread);
		}
		button.setBackgroundResource(R.drawable.ic_play);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SoundRecordInfo && id == ((SoundRecordInfo) o).id
				&& String.valueOf(path).equals(String.valueOf(((SoundRecordInfo) o).path));
	}

	@Override
	public int hashCode() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
