package com.velnemex.growthdiary.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.velnemex.growthdiary.base.BaseActivity;
import com.velnemex.growthdiary.db.VideoInfoDao;
import com.velnemex.growthdiary.utils.BitmapUtil;
import com.velnemex.growthdiary.utils.EventBusUtil;
import com.velnemex.growthdiary.vo.VideoInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 拍视频: asks the device camera for a video and stores it with a thumbnail of one frame.
 */
public class AddVideoActivity extends BaseActivity {

	private static final int REQUEST_VIDEO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String path = BitmapUtil.getImagePath(data, this);
			ByteArrayOutputStream thumbnail = new ByteArrayOutputStream();
			try {
				Bitmap frame = PreviewVideoActivity.extractFrame(path);
				if (frame != null) {
					frame.compress(Bitmap.CompressFormat.JPEG, 80, thumbnail);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			VideoInfo info = new VideoInfo();
			info.setId(UUID.randomUUID().toString());
			info.setPath(path);
			info.setDate(String.valueOf(System.currentTimeMillis()));
			info.setImgSrc(thumbnail.toByteArray());
			VideoInfoDao.save(info);
			EventBusUtil.getInstance().postVideoAdded();
		}
		finish();
	}
}
