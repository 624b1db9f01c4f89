/*
 * Pages through local photos full screen, with one PhotoView per page decoded from a path list
 * passed in the intent. The start page and an optional description come from the same intent. A
 * counter shows the 1-based current page over the total. A popup with a share entry opens from the
 * title bar's setting button. The adapter creates page views as the pager needs them and removes
 * them again. The analytics agent is told when the screen resumes and pauses.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.utils.BitmapUtil;
import com.velnemex.growthdiary.vo.IntEntry;
import com.velnemex.growthdiary.widget.MorePopupWindow;
import com.velnemex.growthdiary.widget.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoViewPagerActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	// 传递照片list
	private ArrayList<String> photoUrls;
	private ViewPager viewPager;
	private boolean titleSet = false;
	private TextView titleView;
	private int position;
	private TextView indexView;
	private TextView sizeView;
	private ImageView settingButton;
	MorePopupWindow sharePopup;
	
	private String pagerContent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_view_pager);

		Intent intent = getIntent();
		// The photoViewUrl extra must be present, because its size is read in initViews. The
		// position defaults to 0 and the description may be null.
		photoUrls = intent.getStringArrayListExtra(IntentKeys.photoViewUrl);
		position = intent.getIntExtra(IntentKeys.photoViewPosition, 0);
		pagerContent = intent.getStringExtra(IntentKeys.photoViewPagerContent);

		initViews();
	}

	private void initViews() {
		initTitleBar();
		viewPager = (ViewPager) findViewById(R.id.photo_viewpager);
		titleView = (TextView) findViewById(R.id.tv_photo_title);
		indexView = (TextView) findViewById(R.id.tv_photo_cur_index);
		// The counter is 1-based. Example: a start position of 2 with five photos reads "3" and
		// "/5".
		indexView.setText("" + (position+1));
		sizeView = (TextView) findViewById(R.id.tv_photo_size);
		sizeView.setText("/" + photoUrls.size());

		PhotoPagerAdapter adapter = new PhotoPagerAdapter();
		
		
		// 设置描述
		if (pagerContent !=null && pagerContent != "") {
			titleView.setText(pagerContent);
		}
		
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(this);
		// Called after setAdapter because the pager has no pages before it. The change listener is
		// already attached, so the counter follows later swipes.
		viewPager.setCurrentItem(position);
		initSharePopup();
	}

	private void initSharePopup() {
		ArrayList<IntEntry> items = new ArrayList<IntEntry>();
		items.add(new IntEntry(R.drawable.btn_pop_share_selector, R.string.info_share));
		// The popup is anchored to settingButton, which initTitleBar assigns. initViews calls
		// initTitleBar first, so the anchor is set by now.
		sharePopup = new MorePopupWindow(PhotoViewPagerActivity.this, items, settingButton);
		sharePopup.setOnItemClickListener(new SharePopupListener(this));
	}

	private void initTitleBar() {
		TextView mTitle = (TextView) findViewById(R.id.commond_title_tv_title);
		mTitle.setText("");

		ImageView backButton = (ImageView) findViewById(R.id.commond_title_tv_icon);
		backButton.setImageResource(R.drawable.btn_top_back_selector);
		backButton.setOnClickListener(this);
		settingButton = (ImageView) findViewById(R.id.commond_title_iv_setting);
		settingButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commond_title_tv_icon:
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
			break;
		case R.id.commond_title_iv_setting:
			sharePopup.show();

			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		indexView.setText("" + (page+1));
	}

	class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPage(container, position);
		}

		@Override
		public int getCount() {
			return photoUrls == null ? 0 : photoUrls.size();
		}

		public View createPage(ViewGroup container, int position) {

			PhotoView photoView = new PhotoView(container.getContext());

			photoView.setScaleType(ImageView.ScaleType.FIT_XY);

			// The bitmap is decoded from the file each time the page is created; nothing is cached
			// between visits.
			Bitmap bitmap = BitmapUtil.decodeFile(photoUrls.get(position));
			photoView.setImageDrawable(new BitmapDrawable(bitmap));

			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics agent can time how long this screen is
		// in front.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
