package com.velnemex.growthdiary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.base.BaseSwipeBackActivity;
import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.db.BabyGrowDao;
import com.velnemex.growthdiary.utils.EventBusUtil;
import com.velnemex.growthdiary.utils.FileUtil;
import com.velnemex.growthdiary.vo.BabyGrowInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 写日记: text plus up to 3 photos. The last cell of the photo grid adds a photo.
 */
public class AddRecordActivity extends BaseSwipeBackActivity implements View.OnClickListener {

	/** Number of photos already chosen, sent to LocalPhotoActivity. */
	public static final String POSITION_EXTRA = "add.record.position";
	/** The paths LocalPhotoActivity returns. */
	public static final String EXTRA_SELECTED_PATHS = "add.record.selected.paths";

	private static final int MAX_PHOTOS = 3;
	/** Stands for the add cell at the end of photos. */
	private static final String ADD_CELL = "";

	/** Chosen photo paths followed by the add cell. */
	ArrayList<String> photos = new ArrayList<String>();
	private AddRecordPhotoAdapter adapter;
	private EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_record);
		photos.add(ADD_CELL);

		ImageView backButton = (ImageView) findViewById(R.id.commond_title_tv_icon);
		backButton.setImageResource(R.drawable.btn_top_back_selector);
		backButton.setOnClickListener(this);
		ImageView okButton = (ImageView) findViewById(R.id.commond_title_iv_setting);
		okButton.setImageResource(R.drawable.btn_top_ok_selector);
		okButton.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.commond_title_tv_title);
		titleView.setText(R.string.info_add_record);

		contentInput = (EditText) findViewById(R.id.edt_add_record_content);
		GridView photoGrid = (GridView) findViewById(R.id.gv_add_record_photo);
		adapter = new AddRecordPhotoAdapter(this);
		photoGrid.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commond_title_iv_setting:
			BabyGrowInfo info = new BabyGrowInfo();
			info.setDate(String.valueOf(System.currentTimeMillis()));
			info.setContent(contentInput.getText().toString());
			info.setPhotoSource(new ArrayList<String>(photos.subList(0, photos.size() - 1)));
			BabyGrowDao.save(info);
			EventBusUtil.getInstance().postDiaryAdded();
			finish();
			break;
		case R.id.commond_title_tv_icon:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == 1 && data != null) {
			// 相册
			for (String path : data.getStringArrayListExtra(EXTRA_SELECTED_PATHS)) {
				addPhoto(path);
			}
		} else if (requestCode == 2 && photos.size() <= MAX_PHOTOS) {
			// 相机: while there is room, the temp file is moved aside so the next capture does not overwrite it
			File photo = new File(FileUtil.getImageDirPath(), System.currentTimeMillis() + ".jpg");
			if (FileUtil.getFile(IntentKeys.tempCameraImage).renameTo(photo)) {
				addPhoto(photo.getAbsolutePath());
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void addPhoto(String path) {
		if (photos.size() <= MAX_PHOTOS) {
			photos.add(photos.size() - 1, path);
		}
	}

	/**
	 * One cell per entry of photos; photo cells have a remove control, the last cell adds.
	 */
	static class AddRecordPhotoAdapter extends BaseAdapter {
		final AddRecordActivity activity;

		AddRecordPhotoAdapter(AddRecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.photos.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.add_record_photo_item, parent, false);
			}
			ImageView photoView = (ImageView) convertView.findViewById(R.id.iv_add_record_photo);
			View removeView = convertView.findViewById(R.id.iv_add_record_remove);
			if (position == activity.photos.size() - 1) {
				Glide.clear(photoView);
				photoView.setImageResource(R.drawable.composer_icn_plus);
				removeView.setVisibility(View.GONE);
			} else {
				Glide.with(activity).load(new File(activity.photos.get(position))).centerCrop().into(photoView);
				removeView.setVisibility(View.VISIBLE);
				removeView.setOnClickListener(new RemoveItemClickListener(this, position));
			}
			photoView.setOnClickListener(new PhotoAddClickListener(this, position));
			return convertView;
		}
	}
}
