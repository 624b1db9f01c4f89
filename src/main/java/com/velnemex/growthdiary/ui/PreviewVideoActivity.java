/*
 * Plays a recorded video, given by path in the intent, in a square TextureView as wide as the
 * screen. The MediaPlayer is created with the views and prepared once the texture's surface is
 * available. It then waits paused at the start. The play button starts it, tapping the video
 * pauses it, and the button reappears when it stops. Back stops the player, onStop pauses it and
 * onDestroy releases it. extractFrame is a separate static helper that pulls one still image out
 * of a video file.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.constant.IntentKeys;

import java.io.IOException;

public class PreviewVideoActivity extends Activity implements MediaPlayer.OnCompletionListener,
		TextureView.SurfaceTextureListener, View.OnClickListener {

	private MediaPlayer mediaPlayer;
	private TextureView videoView;
	ProgressDialog loadingDialog;
	private ImageView playButton;

	private String videoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_preview_video);

		videoPath = getIntent().getStringExtra(IntentKeys.videoPath);

		// finish does not end onCreate, so initViews still runs and the player is still created,
		// to be released in onDestroy.
		if (videoPath == null || videoPath.isEmpty())
			finish();

		initViews();

	}

	private void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		videoView = (TextureView) findViewById(R.id.preview_video);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.preview_video_parent);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();

		// 预览区域为正方形，边长取屏幕宽度
		layoutParams.width = dm.widthPixels;
		layoutParams.height = dm.widthPixels;

		relativeLayout.setLayoutParams(layoutParams);

		videoView.setSurfaceTextureListener(this);
		videoView.setOnClickListener(this);

		playButton = (ImageView) findViewById(R.id.previre_play);
		playButton.setOnClickListener(this);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);

	}

	@Override
	protected void onStop() {

		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playButton.setVisibility(View.VISIBLE);
		}
		super.onStop();
	}

	private void startPlayback(Surface surface) {
		try {
			// reset returns the player to idle so a new source can be set if the surface comes
			// back. prepare runs synchronously. Looping restarts playback at the end, and
			// seekTo(0) puts the first frame on the surface without starting. Any exception is
			// caught and ignored.
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(videoPath);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setLooping(true);
			mediaPlayer.prepare();

			mediaPlayer.seekTo(0);
		} catch (Exception exception) {
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		playButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
		startPlayback(new Surface(surfaceTexture));
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		// Returning false leaves releasing the SurfaceTexture to the app rather than the
		// TextureView.
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_cancel:
			stopAndFinish();
			break;

		case R.id.preview_video:

			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				playButton.setVisibility(View.VISIBLE);
			}

			break;

		case R.id.previre_play:

			// start is skipped when already playing, but the button is hidden either way.
			if (!mediaPlayer.isPlaying())
				mediaPlayer.start();
			playButton.setVisibility(View.GONE);

			break;

		default:
			break;
		}
	}

	/**
	 * Returns the frame the retriever chooses from the file, or null when the source cannot be
	 * read. The retriever is released in finally in every case, and errors from release are only
	 * printed.
	 */
	public static Bitmap extractFrame(String videoPath) throws IOException {
		Bitmap result = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			result = retriever.getFrameAtTime();
		} catch (final IllegalArgumentException e) {
			e.printStackTrace();
		} catch (final RuntimeException ex) {
			ex.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (final RuntimeException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	private void stopAndFinish() {
		// Stops the player before the activity finishes; onDestroy releases it.
		mediaPlayer.stop();
		finish();
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		stopAndFinish();
	}

}
