/*
 * Hosts the main screen as a TabHost with five tabs, each launching its own activity. Start-up
 * depends on the install channel. Three named channels get an update check through BDAutoUpdateSDK
 * plus an interstitial ad, and every other channel uses UmengUpdateAgent. The QQ SSO handler is
 * then added to the social SDK for later OAuth logins. Back must be pressed twice within three
 * seconds to leave, and setCurrentTab lets other code switch tabs by index.
 */
package com.velnemex.growthdiary.ui;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.appx.BDInterstitialAd;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.orhanobut.logger.Logger;
import com.velnemex.growthdiary.GrowthDiaryApplication;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.base.BaseTabActivity;
import com.velnemex.growthdiary.utils.ToastHelper;
import com.velnemex.growthdiary.utils.UmengHelper;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.update.UmengUpdateAgent;

public class MainTabActivity extends BaseTabActivity {

	private static final String TAG_INFO = "info";
	private static final String TAG_RECORD = "record";
	private static final String TAG_FEED = "feed";
	private static final String TAG_MINE = "mine";
	private static final String TAG_VIDEO = "video";

	TabHost tabHost;

	private ProgressDialog progressDialog;
	
	boolean interstitialShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_tab);
		// Indeterminate dialog that UpdateCheckCallback dismisses when the update check completes.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		initTabs();
		// 如果是是百度渠道，启动时则集成BDIntersAd
		String marketChannel = UmengHelper.getChannel(this);

		// Only these three exact, case-sensitive strings take the ad and update path; a null
		// channel falls to the else branch.
		if ("_91".equals(marketChannel) || "baidu".equals(marketChannel) || "anzhuoshichang".equals(marketChannel)) {
			BDAutoUpdateSDK.uiUpdateAction(MainTabActivity.this, new UpdateCheckCallback());
			// 传入appid和appsec，启动BDInterstialAd
			interstitialAd = new BDInterstitialAd(this, "YOUR_APPX_API_KEY", "YOUR_APPX_AD_ID");
			interstitialAd.setAdListener(new MainInterstitialAdListener(this));
			interstitialAd.loadAd();
			// The ad is shown at once only if loading has already finished. Otherwise a warning is
			// logged and a second load is requested.
			if (interstitialAd.isLoaded()) {
				interstitialAd.showAd();
			} else {
				Logger.w("AppX Interstitial Ad is not ready");
				interstitialAd.loadAd();
			}
		} else {
			UmengUpdateAgent.update(this);
		}
		app = GrowthDiaryApplication.getInstance();
		communitySDK = CommunityFactory.getCommSDK(this);
		
		// 添加QQ平台
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		// Adding this handler is what FeedActivity checks for before it offers QQ login.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
		qqSsoHandler.addToSocialSDK();
	}

	GrowthDiaryApplication app;
	private CommunitySDK communitySDK;

	/**
	 * The tabs are added as info, record, video, feed, mine, which gives them indexes 0 to 4 even
	 * though their views are built in another order. Example: setCurrentTab(3) opens FeedActivity.
	 */
	private void initTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		View tab1View = createTabView(getApplicationContext(), R.drawable.main_tab_info_selector,
				R.string.main_tab_info, 0);
		TabHost.TabSpec tab1 = tabHost.newTabSpec(TAG_INFO).setIndicator(tab1View)
				.setContent(new Intent(MainTabActivity.this, DiaryRecordActivity.class));

		View tab2View = createTabView(getApplicationContext(), R.drawable.main_tab_record_selector,
				R.string.main_tab_record, 0);
		TabHost.TabSpec tab2 = tabHost.newTabSpec(TAG_RECORD).setIndicator(tab2View)
				.setContent(new Intent(MainTabActivity.this, SoundRecordActivity.class));

		View tab3View = createTabView(getApplicationContext(), R.drawable.main_tab_video_selector,
		R.string.main_tab_video, 0);
		TabHost.TabSpec videoSpec = tabHost.newTabSpec(TAG_VIDEO).setIndicator(tab3View)
				.setContent(new Intent(MainTabActivity.this, VideoListActivity.class));

		View mineView = createTabView(this, R.drawable.main_tab_mine_selector, R.string.main_tab_mine, 0);
		TabHost.TabSpec mineSpec = tabHost.newTabSpec(TAG_MINE).setIndicator(mineView)
				.setContent(new Intent(this, UserActivity.class));
		
		View feedView = createTabView(getApplicationContext(), R.drawable.main_tab_feed_selector,
		R.string.main_tab_feed, 0);
		TabHost.TabSpec feedSpec = tabHost.newTabSpec(TAG_FEED).setIndicator(feedView)
				.setContent(new Intent(MainTabActivity.this, FeedActivity.class));

		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		tabHost.addTab(videoSpec);
		tabHost.addTab(feedSpec);
		tabHost.addTab(mineSpec);

		// These listeners are set after addTab, so they replace the click listener TabWidget puts
		// on each indicator. Switching tabs on a tap depends on them.
		tab1View.setOnClickListener(new MainTabClickListener(this));
		tab2View.setOnClickListener(new TabTextClickListener(this));
		tab3View.setOnClickListener(new VideoTabClickListener(this));
		mineView.setOnClickListener(new MineTabClickListener(this));
		feedView.setOnClickListener(new FeedTabClickListener(this));
	}

	/**
	 * 更新检查完成后关闭进度框
	 */
	private class UpdateCheckCallback implements UICheckUpdateCallback {

		@Override
		public void onCheckComplete() {
			// onDestroy drops the dialog when the screen closes before the check returns.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	BDInterstitialAd interstitialAd;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			// Dismissing only a showing dialog avoids dismissing one that is not attached.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS on the window; the flag exists from API 19, hence the
	 * annotation.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();

		WindowManager.LayoutParams winParams = win.getAttributes();

		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

		if (on) {

			winParams.flags |= bits;

		} else {

			winParams.flags &= ~bits;

		}

		win.setAttributes(winParams);

	}

	/**
	 * Inflates one tab indicator with the given icon selector and label on a white background.
	 */
	private View createTabView(final Context context, final int icon_resId_selector, final int text_resId,
			int background_resId) {
		View view = LayoutInflater.from(context).inflate(R.layout.main_tab_item, null);

		view.setBackgroundResource(R.color.white);

		ImageView icon = (ImageView) view.findViewById(R.id.iv_tab_icon);
		icon.setImageResource(icon_resId_selector);
		TextView tv = (TextView) view.findViewById(R.id.tv_tab_text);
		tv.setText(text_resId);
		return view;
	}

	/**
	 * Time of the last back press not yet confirmed; 0 means none.
	 */
	long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 双击退出
			long currentBackPressTime = System.currentTimeMillis();

			// Example: a press at 10000 ms stores the time and shows the toast. A second press at
			// 12500 ms is 2500 ms later, under 3000, so the activity finishes. One at 14000 ms
			// would show the toast again and restart the window. Returning true consumes each back
			// press.
			if (lastBackPressTime != 0 && (currentBackPressTime - lastBackPressTime) < 3000) {
				finish();
			} else {
				ToastHelper.getInstance(MainTabActivity.this).showShort("再按一次退出程序");
				lastBackPressTime = currentBackPressTime;
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does nothing before initTabs sets tabHost; the position follows the addTab order.
	 */
	public void setCurrentTab(int position) {
		if (tabHost != null) {
			tabHost.setCurrentTab(position);
		}

	}

}
