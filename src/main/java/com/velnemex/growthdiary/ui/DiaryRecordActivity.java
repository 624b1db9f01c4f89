/*
 * Main diary screen: it lists the stored growth entries newest first in a RecyclerView and offers
 * an add menu from the title bar. Entries come from BabyGrowDao.findAll in initViews. They are
 * loaded again when an event-bus map with the sound-added key arrives, so the list refreshes after
 * a note is saved elsewhere. Event-bus registration in onCreate is paired with unregistering in
 * onDestroy, which also dismisses an open add menu. Analytics sessions follow onResume and
 * onPause, and key presses are passed to the parent activity.
 */
package com.velnemex.growthdiary.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.adapters.GrowthListAdapter;
import com.velnemex.growthdiary.db.BabyGrowDao;
import com.velnemex.growthdiary.utils.EventBusUtil;
import com.velnemex.growthdiary.vo.BabyGrowInfo;
import com.velnemex.growthdiary.vo.IntEntry;
import com.velnemex.growthdiary.widget.LoadingView;
import com.velnemex.growthdiary.widget.MorePopupWindow;
import com.velnemex.growthdiary.widget.contextmenu.MenuObject;
import com.velnemex.growthdiary.widget.contextmenu.MenuParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 
 * 成长日记主界面
 * 
 */
public class DiaryRecordActivity extends FragmentActivity implements
		View.OnClickListener {

	private RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	GrowthListAdapter diaryAdapter;

	LoadingView loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diary_record);

		// Registered before the views exist; onEventMainThread uses loadingView and diaryAdapter,
		// which initViews sets right after.
		EventBusUtil.register(this);

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		initTitleBar();
		// The add menu is built after the title bar because it anchors to addButton, which
		// initTitleBar looks up; in the other order the anchor would be null.
		initAddMenu();

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.diary_record_swipe);
		recyclerView = (RecyclerView) findViewById(R.id.diary_record_recyleview);

		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		loadingView = (LoadingView) findViewById(R.id.diary_record_loadingview);
		loadingView.setOnLoadingBtnClickListener(new DiaryLoadListener(this));
		ArrayList<BabyGrowInfo> growInfos = BabyGrowDao.findAll();

		// A null or empty list shows the no-data view. The adapter receives the list either way,
		// even when null; entries are shown newest first, as the event handler shows them.
		if (growInfos == null || growInfos.size() <= 0) {
			loadingView.showNoData();
		}else {
			Collections.reverse(growInfos);
			loadingView.setVisibility(View.GONE);
		}

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		diaryAdapter = new GrowthListAdapter(
				this, growInfos);
		recyclerView.setAdapter(diaryAdapter);

		// Pull-to-refresh and long clicks on items are handled by listener objects that each hold
		// this activity.
		refreshLayout.setOnRefreshListener(new DiaryRefreshListener(this));

		diaryAdapter
				.setItemLongClickListener(new DiaryItemLongClickListener(this));

	}

	/**
	 * 初始化TitleBar
	 */
	private void initTitleBar() {
		TextView titleTextView = (TextView) findViewById(R.id.commond_title_tv_title);
		titleTextView.setText("");

		// 添加设置按钮
		addButton = (ImageView) findViewById(R.id.commond_title_iv_setting);
		addButton.setImageResource(R.drawable.composer_icn_plus);
		addButton.setOnClickListener(this);

	}

	private ImageView addButton;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBusUtil.unregister(this);

		// A popup that is still showing is dismissed so its window does not outlive the activity.
		if (addMenu != null && addMenu.isShowing()) {
			addMenu.dismiss();
		}
	}

	/**
	 * Maps without the key are ignored. The reload hides the loading view even when the list comes
	 * back empty, then replaces the adapter's contents with the new list.
	 */
	public void onEventMainThread(Map<String, Object> map) {

		if (map.containsKey("event_bus_key_add_sound_diary")) {
			ArrayList<BabyGrowInfo> growInfos = BabyGrowDao.findAll();
			if (growInfos != null && growInfos.size() > 0) {
				Collections.reverse(growInfos);
			}
			
			loadingView.setVisibility(View.GONE);

			diaryAdapter.clear();
			diaryAdapter.addGrowInfos(growInfos);
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getParent returns the embedding activity, so this screen depends on running inside one,
		// and the parent's answer is returned as its own.
		return this.getParent().onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commond_title_iv_setting:
			addMenu.show();

			break;
		}
	}

	MorePopupWindow addMenu;

	/**
	 * 添加更多菜单选择
	 */
	private void initAddMenu() {
		// The entries are listed in the order they are added: diary, then sound, then video.
		ArrayList<IntEntry> addMenuList = new ArrayList<IntEntry>();

		addMenuList.add(new IntEntry(R.drawable.composer_riji,
				R.string.info_add_record));

		addMenuList.add(new IntEntry(R.drawable.composer_luyin,
				R.string.info_add_sound));

		addMenuList
				.add(new IntEntry(R.drawable.ajj, R.string.info_add_video));

		addMenu = new MorePopupWindow(this, addMenuList,
				addButton);
		addMenu.setOnItemClickListener(new DiaryAddMenuListener(this));

	}

	MenuParams menuParams;

	/**
	 * Three entries: a close entry with an icon only, then two labelled ones, one with a drawable
	 * resource and one with a bitmap decoded from a resource.
	 */
	private List<MenuObject> buildMenuObjects() {
		List<MenuObject> menuObjects = new ArrayList<MenuObject>();

		MenuObject close = new MenuObject();
		close.setResource(R.drawable.icn_close);

		MenuObject send = new MenuObject("Send message");
		send.setResource(R.drawable.composer_riji);

		MenuObject like = new MenuObject("Like profile");

		Bitmap b = BitmapFactory.decodeResource(getResources(),
				R.drawable.composer_luyin);
		like.setBitmap(b);

		menuObjects.add(close);
		menuObjects.add(send);
		menuObjects.add(like);
		return menuObjects;
	}

	private void initContextMenu() {

		// The action bar size comes from the title bar height dimension, and clicks outside do not
		// close the menu.
		menuParams = new MenuParams();
		menuParams.setActionBarSize((int) getResources().getDimension(
				R.dimen.commond_title_height));
		menuParams.setMenuObjects(buildMenuObjects());
		menuParams.setClosableOutside(false);
	}

}
