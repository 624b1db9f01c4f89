/*
 * Shows local photos in a grid with sticky date headers and returns the chosen paths to the
 * caller. The caller's POSITION_EXTRA sets the count on the confirm button, and the adapter gets
 * its data through a cursor load callback. The back icon gathers every item marked as chosen and
 * finishes with their paths as the result.
 */
package com.velnemex.growthdiary.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.base.BaseSwipeBackActivity;
import com.velnemex.growthdiary.widget.stickygridheaders.GridItem;
import com.velnemex.growthdiary.widget.stickygridheaders.GridItemProvider;
import com.velnemex.growthdiary.widget.stickygridheaders.StickyGridAdapter;
import com.velnemex.growthdiary.widget.stickygridheaders.StickyGridHeadersGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LocalPhotoActivity extends BaseSwipeBackActivity implements View.OnClickListener {
	List<GridItem> gridItems = new ArrayList<GridItem>();

	// 每个日期对应的分组编号
	Map<String, Integer> timeSectionMap = new HashMap<String, Integer>();
	private StickyGridAdapter photoAdapter;
	StickyGridHeadersGridView gridView;
	GridItemProvider gridItemProvider;

	Button confirmButton;

	static int nextSection = 1;
	private int maxSelectCount;

	int selectedCount = 1;

	HashMap<Integer, String> selectedPaths = new HashMap<Integer, String>();
	ArrayList<String> chosenPaths = new ArrayList<String>();

	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_photo);

		Intent intent = getIntent();
		// The extra defaults to 0. selectedCount is kept one above it, so the label subtracts one
		// again. Example: an extra of 2 makes selectedCount 3 and the label "确定(2/3)".
		maxSelectCount = intent.getIntExtra(AddRecordActivity.POSITION_EXTRA, 0);
		selectedCount = maxSelectCount+1;
		initViews();
	}
	private void initViews() {
		initTitleBar();
		confirmButton = (Button) findViewById(R.id.btn_local_photo_confirm);
		confirmButton.setText("确定(" + (selectedCount-1) + "/3)");
		confirmButton.setOnClickListener(new LocalPhotoDoneListener(this));
		gridView = (StickyGridHeadersGridView) findViewById(R.id.sg_local_photo);
		photoAdapter = new StickyGridAdapter(this);

		// Loaded photo data arrives through LocalPhotoLoadCallback, which receives this activity.
		photoAdapter.setCursorLoadCallback(new LocalPhotoLoadCallback(this));
	}

	private void initTitleBar() {
		ImageView backButton = (ImageView) findViewById(R.id.commond_title_tv_icon);
		backButton.setImageResource(R.drawable.btn_top_back_selector);
		backButton.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.commond_title_tv_title);
		titleView.setText("选择图片");

		ImageView settingButton = (ImageView) findViewById(R.id.commond_title_iv_setting);
		settingButton.setOnClickListener(this);
	}

	/**
	 * dateLong is taken as seconds and formatted as yyyy-MM-dd in Asia/Shanghai time. As a side
	 * effect it sets the JVM-wide default time zone and the user.timezone property. Example: 0
	 * gives 1970-01-01, which is 08:00 that day in Shanghai.
	 */
	public static String formatDate(long dateLong) {
		System.setProperty("user.timezone", "Asia/Shanghai");
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
		TimeZone.setDefault(tz);
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(new Date(dateLong * 1000));
		return dateString;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Tapping the back icon is how the selection is delivered. Chosen items are collected in
		// grid order and their paths go back with RESULT_OK under EXTRA_SELECTED_PATHS.
		// selectedPaths keeps the same paths keyed by grid index.
		case R.id.commond_title_tv_icon:
			List<GridItem> items = gridItemProvider.getItems();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isChoose()) {
					chosenPaths.add(items.get(i).getPath());
					selectedPaths.put(i, items.get(i).getPath());
				}
			}
			intent = new Intent();
			intent.putStringArrayListExtra(AddRecordActivity.EXTRA_SELECTED_PATHS, chosenPaths);
			setResult(RESULT_OK, intent);
			finish();

			// Runs after finish so the closing screen slides out to the right with no enter
			// animation.
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		}
	}

}
