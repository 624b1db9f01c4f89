/*
 * Second step of adding a voice note: it shows the take and background passed in by the recording
 * screen, plays the take, lets the user swap or reset the background, and saves the note once a
 * message is entered. soundInfo and backgroundFlag are read from the intent in onCreate, and the
 * background actions then change them in place. The OK icon inserts soundInfo through
 * SoundRecordDao and posts a sound-added event before finishing. One MediaPlayer is created on the
 * first play press, paused and resumed after that, and released in onDestroy.
 */
package com.velnemex.growthdiary.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.base.BaseSwipeBackActivity;
import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.db.SoundRecordDao;
import com.velnemex.growthdiary.utils.BitmapUtil;
import com.velnemex.growthdiary.utils.EventBusUtil;
import com.velnemex.growthdiary.utils.FileUtil;
import com.velnemex.growthdiary.utils.ImageLoadUtil;
import com.velnemex.growthdiary.utils.PhotoPickDialogUtil;
import com.velnemex.growthdiary.utils.ToastHelper;
import com.velnemex.growthdiary.vo.SoundRecordInfo;
import com.velnemex.growthdiary.widget.NoteEditText;

import java.io.File;
import java.io.IOException;

/** 添加信息之后的确认界面 */
public class ConfirmSoundActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	/**
	 * Deserialized copy from the intent; its path, icon and later content are what gets saved.
	 */
	SoundRecordInfo soundInfo;

	/** 背景修改标记 0:未修改 1:修改 */
	private int backgroundFlag = 0;

	private ImageView backgroundView;
	/**
	 * Request codes matched in onActivityResult, with the same values the recording screen uses.
	 */
	private final int REQUEST_CAMERA = 1;
	private final int REQUEST_GALLERY = 2;
	private NoteEditText messageInput;

	/** 拍照或相册之后获取的图片路径 */
	private String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_sound);

		Intent intent = getIntent();
		soundInfo = (SoundRecordInfo) intent
				.getSerializableExtra(IntentKeys.soundConfirmIntent);
		// Defaults to 0, meaning no custom background, when the extra is missing.
		backgroundFlag = intent.getIntExtra(
				IntentKeys.soundBackgroundFlagIntent, 0);

		initViews();
	}

	/** 初始化视图 */
	private void initViews() {
		initTitleBar();
		backgroundView = (ImageView) findViewById(R.id.iv_confirm_sound_bg);
		ImageLoadUtil.displayImage(soundInfo.getIcon(),
				backgroundView);

		messageInput = (NoteEditText) findViewById(R.id.edt_message_input);

		TextView changeIcon = (TextView) findViewById(R.id.tv_confirm_icon);
		changeIcon.setOnClickListener(this);

		TextView delete = (TextView) findViewById(R.id.tv_confirm_delete);
		delete.setOnClickListener(this);

		playButton = (Button) findViewById(R.id.btn_confirm_play);
		playButton.setOnClickListener(this);
	}

	/**
	 * playing tells whether player is started; player stays null until the first play press and
	 * again after a failed setup.
	 */
	Button playButton;
	boolean playing = false;
	MediaPlayer player;

	private void initTitleBar() {
		ImageView titleSettingView = (ImageView) findViewById(R.id.commond_title_iv_setting);
		titleSettingView.setImageResource(R.drawable.btn_top_ok_selector);
		// setOnClickListener below makes the view clickable again, so the OK icon still reaches
		// onClick.
		titleSettingView.setClickable(false);
		titleSettingView.setOnClickListener(this);
		ImageView titleLeftView = (ImageView) findViewById(R.id.commond_title_tv_icon);
		titleLeftView.setImageResource(R.drawable.btn_top_back_selector);
		titleLeftView.setOnClickListener(this);
		TextView titleTextView = (TextView) findViewById(R.id.commond_title_tv_title);
		titleTextView.setText("给宝贝的祝福");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm_icon:
			PhotoPickDialogUtil.show(this, new GalleryPickListener(this),
					new CameraPickListener(this));
			break;
		case R.id.tv_confirm_delete:
			// Reset puts the default background back in the view and in soundInfo's icon.
			if (backgroundFlag != 0) {
				backgroundFlag = 0;
				backgroundView.setImageResource(R.drawable.bg_add_sound);
				soundInfo.setIcon("drawable://" + R.drawable.bg_add_sound);
			}

			break;
		case R.id.commond_title_tv_icon:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		case R.id.commond_title_iv_setting:
			// 存入数据库
			String messageText = messageInput.getText().toString().trim();
			// Whitespace-only input trims to empty and is refused: "  hi " is saved as "hi", while
			// "   " shows the toast.
			if (messageText.length() > 0) {
				soundInfo.setContent(messageText);
				// The note is stored and the event posted before the screen closes; pressing back
				// instead saves nothing.
				SoundRecordDao.insert(soundInfo);
				EventBusUtil.getInstance().postSoundAdded();
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			} else {
				ToastHelper.getInstance(this)
						.showShort("给宝贝祝福写个标题吧 ^^");
			}

			break;
		case R.id.btn_confirm_play:

			// With an existing player a press only pauses or resumes it; the setup below runs only
			// when player is null.
			if (playing) {
				if (player != null) {
					player.pause();
					playButton.setBackgroundResource(R.drawable.ic_play);
					playing = false;
				}
				break;
			} else {
				if (player != null) {
					player.start();
					playButton.setBackgroundResource(R.drawable.ic_pause);
					playing = true;
					break;
				}

			}

			player = new MediaPlayer();
			try {
				// The pause icon and playing flag are set once playback starts. Any caught
				// exception releases and nulls the player, so a later press builds a fresh one.
				player.setDataSource(soundInfo.getPath());
				player.prepare();
				player.start();
				playing = true;
				playButton.setBackgroundResource(R.drawable.ic_pause);
				player.setOnCompletionListener(new ConfirmSoundCompletionListener(
						this));
			} catch (IllegalStateException e) {
				player.release();
				player = null;
				e.printStackTrace();
			} catch (IOException e) {
				player.release();
				player = null;
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				player.release();
				player = null;
				e.printStackTrace();
			} catch (SecurityException e) {
				player.release();
				player = null;
				e.printStackTrace();
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// A note still playing or paused stops with the screen.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_CAMERA:

			if (resultCode == RESULT_OK) {

				File tempFile = FileUtil.getFile(IntentKeys.tempCameraImage);
				// 未经压缩的图片
				Bitmap originBitmap = BitmapUtil.decodeFile(tempFile
						.getAbsolutePath());

				// 压缩的图
				photoPath = new File(FileUtil.getImageDirPath())
						.getAbsolutePath() + File.separator + System.currentTimeMillis();
				BitmapUtil.saveBitmap(originBitmap, photoPath,
						CompressFormat.JPEG);

				Logger.d("photoPath", photoPath);
				backgroundView.setImageBitmap(originBitmap);
				soundInfo.setIcon("file://"+photoPath);
				backgroundFlag = 1;

			}

			break;

		case REQUEST_GALLERY:

			if (resultCode == RESULT_OK) {

				if (data != null) {

					Uri uri = data.getData();
					if (uri != null) {
						
						Bitmap originBitmap = BitmapUtil.decodeFile(BitmapUtil
								.getImagePath(data, this));

						photoPath = new File(FileUtil.getImageDirPath())
								.getAbsolutePath() + File.separator
								+ System.currentTimeMillis();
						BitmapUtil.saveBitmap(originBitmap, photoPath,
								CompressFormat.JPEG);

						Logger.d("photoPath", photoPath);
						backgroundView.setImageBitmap(originBitmap);
						soundInfo.setIcon("file://"+photoPath);
						backgroundFlag = 1;
					}

				}
			}

			break;

		default:
			break;
		}
	}

}
