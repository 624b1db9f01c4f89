/*
 * Records a spoken blessing as an AMR-NB file on external storage, lets the user pick a background
 * picture, and passes both to ConfirmSoundActivity. The record button calls toggleRecording, which
 * switches between startRecording (a one-second timer plus a MediaRecorder) and a stop branch. The
 * stop branch releases the recorder and fills soundInfo with the file's name, path, date and shown
 * time. onPause and onStop both go through toggleRecording, so a take is closed when the screen
 * leaves the foreground. Camera and gallery results set soundInfo's icon and backgroundFlag, and
 * the OK button refuses to continue until a take exists and none is running.
 */
package com.velnemex.growthdiary.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.base.BaseSwipeBackActivity;
import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.utils.BitmapUtil;
import com.velnemex.growthdiary.utils.FileUtil;
import com.velnemex.growthdiary.utils.PhotoPickDialogUtil;
import com.velnemex.growthdiary.utils.ToastHelper;
import com.velnemex.growthdiary.vo.SoundRecordInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class AddSoundRecordActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {

	private String logTag = "AddSoundRecordActivity";

	private boolean recordStarted = false;
	private File soundDir;
	private File tempFile;
	private MediaRecorder recorder;
	/**
	 * Set once in onCreate; when false, soundDir stays null and startRecording returns before it
	 * builds a recorder.
	 */
	private boolean sdCardMounted;
	/**
	 * False while a recorder runs and true after toggleRecording's stop branch; onStop uses it to
	 * tell whether a take is still open.
	 */
	private boolean recordingStopped;
	private boolean confirmed;

	private String fileSizeText = null;
	private ArrayList<String> tempFilePaths = new ArrayList<String>();
	private ArrayList<String> unusedFileList;

	private TextView subtitleView;
	private TextView hintView;
	ImageView titleSettingView;

	private ImageView backgroundView;
	TextView timeView;
	private Button recordButton;

	private final String fileExtension = ".amr";

	int elapsedTime = 0;
	int currentLevel;

	private boolean isStopped;
	private File recordFile;
	/**
	 * True between the start and stop branches of toggleRecording, and it decides which branch the
	 * next call takes.
	 */
	boolean recording;

	private MediaPlayer player = null;

	boolean enabled = true;

	String timerFormat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_sound_record);
		timerFormat = getResources().getString(R.string.timer_format);

		initViews();

		confirmed = false;
		isStopped = false;
		sdCardMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCardMounted) {
			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/EduPlatform_Sound";
			soundDir = new File(path);
			// 创建目录
			if (!soundDir.exists()) {
				soundDir.mkdirs();
				Logger.i("录音", "创建录音文件！" + soundDir.exists());
			}
		}

	}

	@Override
	protected void onStop() {
		if (recorder != null && !recordingStopped) {
			// Setting recording to true first forces toggleRecording into its stop branch, which
			// stops and releases the recorder and marks the take stopped.
			recording = true;
			toggleRecording();
		}
		super.onStop();
	}

	private String getMimeCategory(File file) {

		String mimeType = "*";
		String fileName = file.getName();
		String fileNameLow = fileName.substring(fileName.lastIndexOf(".") + 1,
				fileName.length()).toLowerCase();

		if (fileNameLow.equals("mp3") || fileNameLow.equals("aac")
				|| fileNameLow.equals("amr") || fileNameLow.equals("mpeg")
				|| fileNameLow.equals("mp4")) {
			mimeType = "audio";

		} else if (fileNameLow.equals("jpg") || fileNameLow.equals("gif")
				|| fileNameLow.equals("png") || fileNameLow.equals("jpeg")) {

			mimeType = "image";
		}

		return mimeType + "/";

	}

	/**
	 * The timer is scheduled before the storage check, so it is already running when that check
	 * returns early without a recorder.
	 */
	private void startRecording() {

		RecordTimerTask timerTask = new RecordTimerTask(this);
		recordTimer = new Timer();
		recordTimer.schedule(timerTask, 1000, 1000);

		try {
			if (!sdCardMounted) {
				Toast.makeText(this, "请插入SD card", Toast.LENGTH_LONG).show();
				return;
			}

			String d = getTimeString();
			Toast.makeText(this, "当前时间是:" + d, Toast.LENGTH_LONG).show();

			// The timestamp is the file name, so two takes started in the same second map to the
			// same path.
			recordFile = new File(soundDir, d + ".amr");
			// Creating a new media recorder for recording a note.
			recorder = new MediaRecorder();
			// MediaRecorder needs source, then format, then encoder and output file before
			// prepare, and prepare before start; another order makes these calls throw
			// IllegalStateException.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordFile.getAbsolutePath());

			recorder.prepare();

			recorder.start();

			recorder.setOnInfoListener(new RecordInfoListener(this));

			recordingStopped = false;

		} catch (IOException e) {
			e.printStackTrace();
			// A recorder that could not be prepared is released, and the take leaves no file.
			recorder.release();
			recorder = null;
			recordFile = null;
		}
	}

	private String getDateString() {
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System
				.currentTimeMillis()));
	}

	/**
	 * Second-resolution stamp with full-width colons, used as the recording's file name; a new
	 * SimpleDateFormat is built on each call.
	 */
	private String getTimeString() {
		return new SimpleDateFormat("yyyy年MM月dd日HH：mm：ss")
				.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Concatenates the listed AMR files into name plus ".amr" in soundDir, overwriting any file
	 * already there. Each file after the first is written from offset 6, skipping the 6-byte AMR
	 * header so the result keeps one header. A file that fails to read is logged and skipped; if
	 * the output cannot be opened, the method returns before deleting anything.
	 */
	public void mergeRecords(List<String> fileList, boolean deleteRecordFile, String name) {
		File f;
		String d = getTimeString();
		Toast.makeText(this, "当前时间是:" + d, Toast.LENGTH_LONG).show();

		f = new File(soundDir, name + fileExtension);
		// A failed createNewFile is only logged; the FileOutputStream below still tries to open
		// the path.
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		for (int i = 0; i < fileList.size(); i++) {

			File in = new File(fileList.get(i));
			Logger.v("list的长度", fileList.size() + "");
			FileInputStream is = null;
			try {
				is = new FileInputStream(in);
				// available() is taken as the whole file length, so each file is read into one
				// buffer of that size.
				int length = is.available();

				byte[] bytes = new byte[length];

				if (i == 0) {
					while (is.read(bytes) != -1) {
						fos.write(bytes, 0, bytes.length);
					}
				} else {
					while (is.read(bytes) != -1) {

						// 除第一个音频文件其余每个音频文件自动忽略使录音文件只存在一个头文件
						fos.write(bytes, 6, bytes.length - 6);
					}
				}
				fos.flush();
				is.close();
				Logger.d(logTag, "合成文件长度：" + f.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			fos.close();
		} catch (IOException e) {

			e.printStackTrace();
		}

		SoundRecordInfo info = new SoundRecordInfo();

		info.setName(f.getName());
		info.setPath(f.getAbsolutePath());
		info.setDate(getDateString());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("存储语音备忘录");
		// Temp files are removed last, after the output stream is closed.
		deleteTempFiles(deleteRecordFile);
	}

	// 删除录音过程产生文件
	private void deleteTempFiles(boolean deleteRecordFile) {
		// Deleting all the parts of the note except the recorded file.
		for (int i = 0; i < tempFilePaths.size(); i++) {
			File f = new File(tempFilePaths.get(i));
			if (f.exists())
				f.delete();
		}
		// recordFile, the latest recording, is removed only when deleteRecordFile is true.
		if (deleteRecordFile) {
			recordFile.delete();
		}
	}

	/**
	 * Scales dp by the display density and truncates: 10dp at density 1.5 gives 15px, and 3dp
	 * gives 4 because 4.5 is cut down.
	 */
	private int dpToPx(int dp) {
		Resources r = getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				r.getDisplayMetrics());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the foreground ends an active take through the same stop path as the button, so
		// recordingStopped is already true when onStop runs.
		if (recording) {
			toggleRecording();
		}
	}

	Timer recordTimer;


	private void initViews() {
		initTitleBar();

		backgroundView = (ImageView) findViewById(R.id.iv_add_sound_bg);
		timeView = (TextView) findViewById(R.id.tv_add_sound_time);
		recordButton = (Button) findViewById(R.id.btn_add_sound_record);
		recordButton.setOnClickListener(this);
		
		Button changeIcon = (Button) findViewById(R.id.btn_change_icon);
		changeIcon.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_CAMERA:

			if (resultCode == RESULT_OK) {

				// The camera picture is read from the file FileUtil resolves for
				// IntentKeys.tempCameraImage, not from the intent.
				File tempFile = FileUtil.getFile(IntentKeys.tempCameraImage);
				// 未经压缩的图片
				Bitmap originBitmap = BitmapUtil.decodeFile(tempFile
						.getAbsolutePath());

				// 压缩的图
				photoPath = new File(FileUtil.getImageDirPath())
						.getAbsolutePath() + File.separator + System.currentTimeMillis();
				// The file is named by the milliseconds inside the picture directory, with no
				// extension: ".../images" plus 1234 gives ".../images/1234".
				BitmapUtil.saveBitmap(originBitmap, photoPath,
						CompressFormat.JPEG);

				Logger.d("photoPath", photoPath);
				// The view shows the decoded bitmap while soundInfo points at the saved JPEG copy;
				// backgroundFlag 1 stops onClick from replacing the icon with the default.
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
						
						// BitmapUtil resolves the picked image's file path from the intent, and
						// the picture is then saved the same way as a camera picture.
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

	/** 背景修改标记 0:未修改 1:修改 */
	private int backgroundFlag = 0;

	/**
	 * Request codes matched in onActivityResult; pickImageFromGallery starts its picker with
	 * REQUEST_GALLERY.
	 */
	private final int REQUEST_CAMERA = 1;
	private final int REQUEST_GALLERY = 2;

	/** 拍照或相册之后获取的图片路径 */
	String photoPath;

	/** 初始化标题栏 */
	private void initTitleBar() {
		titleSettingView = (ImageView) findViewById(R.id.commond_title_iv_setting);
		titleSettingView.setImageResource(R.drawable.btn_top_ok_selector);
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
		case R.id.btn_add_sound_record:
			toggleRecording();
			break;

		case R.id.commond_title_tv_icon:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
			
		case R.id.btn_change_icon:
			PhotoPickDialogUtil.show(this, new GalleryPickListener(this),
					new CameraPickListener(this));
			break;
			
		case R.id.commond_title_iv_setting:
			// The path is set only when toggleRecording stops a recording. A null path means
			// nothing has been recorded yet; a running take must be stopped first.
			if (soundInfo.getPath() == null || recording) {
				if (recording) {
					ToastHelper.getInstance(getApplicationContext())
							.showShort("请先停止录音");
				} else {
					ToastHelper.getInstance(getApplicationContext())
							.showShort("您还没有留下给宝宝的祝福");
				}
				return;
			}

			if (backgroundFlag == 0) {

				soundInfo.setIcon("drawable://" + R.drawable.bg_add_sound);
			}

			goToConfirm();

			break;

		default:
			break;
		}
	}

	/** 调用系统相册 */
	private void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, REQUEST_GALLERY);
	}

	/**
	 * Filled in stages: name, path, date and time when a take stops, and the icon when a picture
	 * is chosen or at confirm time.
	 */
	SoundRecordInfo soundInfo = new  SoundRecordInfo();

	private void goToConfirm() {

		// soundInfo is sent as a Serializable extra, so the next screen gets its own deserialized
		// copy.
		Intent intent = new Intent(this, ConfirmSoundActivity.class);
		intent.putExtra(IntentKeys.soundConfirmIntent, soundInfo);
		intent.putExtra(IntentKeys.soundBackgroundFlagIntent, backgroundFlag);
		startActivity(intent);
		finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/** 录音状态切换 */
	private void toggleRecording() {
		if (recording) {
			// Stop branch: the timer stops in every case; recorder release and soundInfo update
			// run only when recordFile is set, the update only for a take that stopped cleanly.
			// The flags and button reset below run in every case.
			recordTimer.cancel();
			if (recordFile != null) {

				if (recorder != null) {

					try {
						recorder.stop();
					} catch (RuntimeException e) {
						// stop fails when no audio has come in yet; that take is dropped.
						e.printStackTrace();
						recordFile.delete();
						recordFile = null;
					}
					recorder.release();
					recorder = null;
				}
			}
			if (recordFile != null) {

				soundInfo.setName(recordFile.getName());
				soundInfo.setPath(recordFile.getAbsolutePath());
				soundInfo.setDate(getDateString());
				soundInfo.setTime("" + timeView.getText());

				DecimalFormat df = new DecimalFormat("#.000");

				// Sizes up to 1 MiB are shown in K and larger ones in M, both with "#.000": 51200
				// bytes gives "50.000K", 512 bytes gives ".500K" because # prints no leading zero,
				// and 2097152 bytes gives "2.000M".
				if (recordFile.length() <= 1024 * 1024) {
					fileSizeText = df.format((double) recordFile.length() / 1024) + "K";
				} else {
					fileSizeText = df.format((double) recordFile.length() / 1024
							/ 1024)
							+ "M";
				}
				Logger.d(logTag, fileSizeText);

			}
			recordingStopped = true;
			recording = false;

			recordButton.setBackgroundResource(R.drawable.btn_start_record_selector);

		} else {
			// elapsedTime, tickCount and recordSeconds are reset only here in this class, before
			// startRecording schedules the new timer.
			elapsedTime = 0;
			tickCount = 0;
			recordSeconds = 0;

			recordStarted = true;
			startRecording();

			recording = true;

			recordButton.setBackgroundResource(R.drawable.ic_record_stop);

		}
	}

	int tickCount = 0;
	/** 录音总秒数 */
	int recordSeconds = 0;
	int partCount = 0;

	/** 计时器 */
	Handler timerHandler = new RecordTimerHandler(this);

}
