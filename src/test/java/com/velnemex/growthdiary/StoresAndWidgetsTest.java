/*
 * Robolectric tests for the diary app's storage and widget helpers: the video-info DAO against a
 * real SQLite file, the loading view, the more-popup, the toast helper, IntEntry, pending
 * transitions, swipe-to-finish, the asset content provider and UmengHelper. Every test starts from
 * AppHost.reset(). setUp also installs a listener on ae.a(app) that copies each av.j it receives
 * into the events list, and tearDown puts the earlier field value back so the listener does not
 * reach later tests. Events can arrive after the call that caused them has returned, so tests that
 * check them wait through awaitEvents.
 */
package com.velnemex.growthdiary;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnemex.growthdiary.anim.PendingTransition;
import com.velnemex.growthdiary.db.DatabaseHelper;
import com.velnemex.growthdiary.db.DatabaseManager;
import com.velnemex.growthdiary.db.VideoInfoDao;
import com.velnemex.growthdiary.ui.AddRecordActivity;
import com.velnemex.growthdiary.ui.MainTabActivity;
import com.velnemex.growthdiary.utils.ToastHelper;
import com.velnemex.growthdiary.utils.UmengHelper;
import com.velnemex.growthdiary.vo.IntEntry;
import com.velnemex.growthdiary.vo.VideoInfo;
import com.velnemex.growthdiary.widget.LoadingView;
import com.velnemex.growthdiary.widget.MorePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import u.aly.ae;
import u.aly.ah;
import u.aly.ai;
import u.aly.av;

import static android.view.MotionEvent.obtain;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The same AppHost shadow set is registered on every test class, so AppHost.start() behaves the
 * same way in each of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivityGroup.class,
		AppHost.RealTabActivity.class})
public class StoresAndWidgetsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	// The listener writes this list and the test thread reads it, possibly while it is still
	// growing, so a copy-on-write list is used.
	private final List<av.j> events = new CopyOnWriteArrayList<>();
	// Holds the value of field "a" from before setUp installs the test listener, so tearDown can
	// restore it.
	private Object umengSink;

	@Before
	public void setUp() {
		AppHost.reset();
		// This read has to come before the call below; reading it afterwards would save the test
		// listener, and tearDown would then restore that listener instead of the earlier value.
		umengSink = ReflectionHelpers.getField(ae.a(app), "a");
		ae.a(app).a(new ah() {
			// Only av.j instances are kept; every other callback is ignored, so events holds only
			// values the tests compare.
			public void a(ai e) { if (e instanceof av.j) events.add((av.j) e); }
			public void b(ai e) {}
			public void a() {}
			public void b() {}
			public void c() {}
		});
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setField(ae.a(app), "a", umengSink);
	}

	private void awaitEvents(int n) throws InterruptedException {
		// Polls up to 250 times at 20 ms, about 5 seconds, and stops once at least n have arrived.
		// The assert requires exactly n, so an extra event also fails the test.
		for (int i = 0; i < 250 && events.size() < n; i++) Thread.sleep(20);
		assertEquals(n, events.size());
	}

	private static int bg(View v) {
		// Gives the drawable resource id the view's background was created from, which lets the
		// test check which popup background each item received.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void diaryTabShowsNoDataAndItsAddPopupLogsAndOpensAddDiary() throws Exception {
		MainTabActivity main = AppHost.start();
		Activity diary = main.getCurrentActivity();
		// The database is empty, so the diary page's loading view shows the no-data text rather
		// than a list.
		assertEquals(app.getString(R.string.load_no_data), ((TextView) diary.findViewById(R.id.tv_loading)).getText());
		View plus = diary.findViewById(R.id.commond_title_iv_setting);
		plus.performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// While the popup is open, the anchor icon stays pressed.
		assertTrue(popup.isShowing() && plus.isPressed());
		ViewGroup items = (ViewGroup) popup.getContentView();
		// With three items, the first uses the "above" background and every later one uses
		// "bottom".
		assertEquals(R.drawable.btn_more_pop_above, bg(items.getChildAt(0)));
		assertEquals(R.drawable.btn_more_pop_bottom, bg(items.getChildAt(1)));
		assertEquals(R.drawable.btn_more_pop_bottom, bg(items.getChildAt(2)));
		items.getChildAt(0).performClick();
		// An item click both dismisses the popup and clears the anchor's pressed state.
		assertFalse(popup.isShowing() || plus.isPressed());
		assertEquals(AddRecordActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Exactly one analytics event is expected, and its field c must be "diary".
		awaitEvents(1);
		assertEquals("diary", events.get(0).c);
	}

	@Test
	public void videoDaoStoresUpdatesFindsAndDeletesRowsAcrossRelease() throws Exception {
		// An empty table makes findAll return null, not an empty list, while queryWhere returns an
		// empty list.
		assertNull(VideoInfoDao.findAll());
		assertTrue(VideoInfoDao.queryWhere("x").isEmpty());
		SQLiteDatabase db = DatabaseManager.getHelper().getWritableDatabase();
		// The helper's database file name and schema version; all three tables must exist after
		// the first open.
		assertEquals("GROWTHDIARY.db", new File(db.getPath()).getName());
		assertEquals(2, db.getVersion());
		Cursor c = db.rawQuery("select count(*) from sqlite_master where type='table' and name in (?,?,?)",
				new String[] {"baby_grow_info", "sound_record_info", "video_info"});
		c.moveToFirst();
		assertEquals(3, c.getInt(0));
		c.close();

		VideoInfo a = video("a");
		assertTrue(VideoInfoDao.save(a));
		a.setPath("p2");
		// The second save uses the same id, so it replaces the row. Trace: a, a again, then b and
		// c gives 3 rows below, not 4.
		assertTrue(VideoInfoDao.save(a));
		a.setDate("d2");
		assertTrue(VideoInfoDao.update(a));
		assertTrue(VideoInfoDao.saveAll(new ArrayList<>(Arrays.asList(video("b"), video("c")))));
		assertEquals(3, VideoInfoDao.findAll().size());
		// queryWhere takes raw SQL where-clause text; only row a was given date d2.
		ArrayList<VideoInfo> where = VideoInfoDao.queryWhere("date = 'd2'");
		assertEquals(1, where.size());
		assertEquals("p2", where.get(0).getPath());
		VideoInfo got = VideoInfoDao.findById("a");
		assertEquals("p2", got.getPath());
		assertEquals("d2", got.getDate());
		assertArrayEquals(new byte[] {1, 2}, got.getImgSrc());
		assertNull(VideoInfoDao.findById("zz"));
		assertTrue(VideoInfoDao.deleteById("b"));
		// delete receives a fresh object with the same values as stored row c, not the instance
		// that was saved.
		assertTrue(VideoInfoDao.delete(video("c")));

		DatabaseHelper old = DatabaseManager.getHelper();
		// release closes the open database, and the next getHelper builds a new helper. The file
		// survives, so only row a is left after b and c were deleted.
		DatabaseManager.release();
		assertFalse(db.isOpen());
		assertNotSame(old, DatabaseManager.getHelper());
		assertEquals(1, VideoInfoDao.findAll().size());
		assertEquals("p2", VideoInfoDao.findById("a").getPath());
	}

	// Fixed path p1, date d1 and a two-byte image; only the id differs between rows.
	private static VideoInfo video(String id) {
		VideoInfo v = new VideoInfo();
		v.setId(id);
		v.setPath("p1");
		v.setDate("d1");
		v.setImgSrc(new byte[] {1, 2});
		return v;
	}

	@Test
	public void loadingViewStatesAndTheLayoutTapOnlyOutsideLoading() {
		LoadingView view = new LoadingView(Robolectric.setupActivity(Activity.class));
		int[] taps = new int[2];
		view.setOnLoadingViewClickListener(() -> taps[0]++);
		view.setOnLoadingBtnClickListener(() -> taps[1]++);
		View layout = view.findViewById(R.id.layout_loading);
		View retry = view.findViewById(R.id.btn_submit_result);
		TextView text = view.findViewById(R.id.tv_loading);
		View progress = view.findViewById(R.id.pb_loading);
		View icon = view.findViewById(R.id.iv_loading);

		// In the initial loading state, a tap on the layout is ignored while the retry button
		// still counts. Result: {0, 1}.
		layout.performClick();
		retry.performClick();
		assertArrayEquals(new int[] {0, 1}, taps);
		assertTrue(progress.getVisibility() == View.VISIBLE && icon.getVisibility() == View.GONE);
		assertEquals(app.getString(R.string.loading), text.getText());

		view.showError("boom");
		assertEquals("boom", text.getText());
		assertTrue(progress.getVisibility() == View.GONE && icon.getVisibility() == View.VISIBLE);
		// After showError the layout tap counts, so taps[0] becomes 1.
		layout.performClick();
		assertArrayEquals(new int[] {1, 1}, taps);
		view.showFailed();
		assertEquals(app.getString(R.string.load_failed), text.getText());
		view.showNoNetwork();
		assertEquals(app.getString(R.string.load_no_network), text.getText());
		view.showNoData();
		assertEquals(app.getString(R.string.load_no_data), text.getText());
		view.showMessage("m");
		assertEquals("m", text.getText());
		// In the message state the tap counts (taps[0] = 2). After showLoading the tap below is
		// ignored again and only retry raises taps[1] to 2.
		layout.performClick();
		view.showLoading();
		layout.performClick();
		retry.performClick();
		assertArrayEquals(new int[] {2, 2}, taps);
	}

	@Test
	public void morePopupSingleItemBackgroundNoticeDotsAndItemTextAndIcon() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		View anchor = new View(activity);
		MorePopupWindow one = new MorePopupWindow(activity,
				new ArrayList<>(Arrays.asList(new IntEntry(R.drawable.composer_riji, R.string.info_add_record))), anchor);
		int[] pos = {-1};
		one.setOnItemClickListener((v, p) -> pos[0] = p);
		// Turns on the new-notice dot for item 0 before show(); the item built by show() must
		// reflect this and the text change below.
		one.setNewNoticeVisible(true, 0, 5);
		one.setItemText(0, R.string.info_add_sound);
		one.show();
		ViewGroup item = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
		// A popup with a single item gets the plain background instead of the above/bottom pair.
		assertEquals(R.drawable.btn_more_pop_bg, bg(item));
		assertEquals(View.VISIBLE, item.findViewById(R.id.iv_settings_new_notice).getVisibility());
		assertEquals(app.getString(R.string.info_add_sound), ((TextView) item.findViewById(R.id.tv_more_item)).getText());
		ImageView icon = item.findViewById(R.id.iv_more_item);
		assertEquals(R.drawable.composer_riji, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Swaps the icon on the ImageView that is already shown; no new popup is built.
		one.setItemTextAndIcon(0, R.string.info_add_video, R.drawable.ajj);
		assertEquals(R.drawable.ajj, shadowOf(icon.getDrawable()).getCreatedFromResId());
		item.performClick();
		assertEquals(0, pos[0]);
	}

	@Test
	public void toastHelperWritesIntoItsOwnToastView() {
		ToastHelper toast = ToastHelper.getInstance(app);
		toast.showShort("hi");
		Toast shown = ShadowToast.getLatestToast();
		// The toast uses a custom view that contains a TextView with the standard message id.
		assertTrue(shown.getView().findViewById(android.R.id.message) instanceof TextView);
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, shown.getDuration());
		toast.showResId(R.string.loading, Toast.LENGTH_SHORT);
		assertEquals(app.getString(R.string.loading), ShadowToast.getTextOfLatestToast());
		// showAgain re-shows with LENGTH_LONG even though the last toast was LENGTH_SHORT.
		toast.showAgain();
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void intEntryPostUrlAndEquality() {
		// Format is "~" + first + "x" + second. If either value is Integer.MIN_VALUE, the result
		// is an empty string.
		assertEquals("~3x5", new IntEntry(3, 5).toPostUrl());
		assertEquals("", new IntEntry(Integer.MIN_VALUE, 5).toPostUrl());
		assertEquals("", new IntEntry(3, Integer.MIN_VALUE).toPostUrl());
		assertEquals(new IntEntry(3, 5), new IntEntry(3, 5));
		// Equality depends on order: (3, 5) and (5, 3) differ.
		assertNotEquals(new IntEntry(3, 5), new IntEntry(5, 3));
	}

	@Test
	public void pendingTransitionIsAppliedOnceByTheBaseActivities() {
		MainTabActivity main = AppHost.start();
		PendingTransition.setAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		// Pausing applies the static animation pair to the activity and then sets both back to 0,
		// which the sum check below confirms.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		assertEquals(android.R.anim.fade_in, shadowOf((Activity) main).getPendingTransitionEnterAnimationResourceId());
		assertEquals(android.R.anim.fade_out, shadowOf((Activity) main).getPendingTransitionExitAnimationResourceId());
		assertEquals(0, PendingTransition.enterAnim + PendingTransition.exitAnim);

		ActivityController<AddRecordActivity> add = Robolectric.buildActivity(AddRecordActivity.class).setup();
		PendingTransition.setAnimations(android.R.anim.fade_in, 0);
		// With exitAnim 0, the pause applies nothing, and enterAnim keeps fade_in for the next
		// pause.
		add.pause();
		assertNotEquals(android.R.anim.fade_in, shadowOf(add.get()).getPendingTransitionEnterAnimationResourceId());
		PendingTransition.exitAnim = android.R.anim.fade_out;
		// Once both values are non-zero, the next pause applies them and clears them again.
		add.resume().pause();
		assertEquals(android.R.anim.fade_in, shadowOf(add.get()).getPendingTransitionEnterAnimationResourceId());
		assertEquals(0, PendingTransition.enterAnim + PendingTransition.exitAnim);
	}

	private static boolean fling(Activity a, float dx, float dy) {
		// Sends down at (10, 200), a move halfway, and an up at (10 + dx, 200 + dy) over 20 ms. It
		// reports whether the gesture made the activity finish.
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		a.dispatchTouchEvent(obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10 + dx / 2, 200 + dy / 2, 0));
		a.dispatchTouchEvent(obtain(t, t + 20, MotionEvent.ACTION_UP, 10 + dx, 200 + dy, 0));
		return a.isFinishing();
	}

	@Test
	public void swipeRightFinishesOnlyWhenLongAndLevel() {
		AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
		// A 90 px rightward swipe is too short, a 150 px swipe that drops 90 px is too steep, and
		// any leftward swipe is ignored. Only 150 right with 30 down finishes the activity.
		assertFalse(fling(add, 90, 0));
		assertFalse(fling(add, 150, 90));
		assertFalse(fling(add, -150, 0));
		assertTrue(fling(add, 150, 30));
		assertEquals(R.anim.base_slide_right_out, shadowOf(add).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void assetProviderOpensDemoPicturesByName() throws Exception {
		String base = "content://com.velnemex.growthdiary.assets/";
		// The provider maps a bare file name to the asset of that name under demo-pictures.
		AssetFileDescriptor fd = app.getContentResolver().openAssetFileDescriptor(Uri.parse(base + "demo.png"), "r");
		assertEquals(new File("src/main/assets/demo-pictures/demo.png").length(), fd.getLength());
		byte[] head = new byte[4];
		fd.createInputStream().read(head);
		// The first four bytes are the PNG file signature, which shows the real file is served.
		assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
		assertThrows(FileNotFoundException.class,
				() -> app.getContentResolver().openAssetFileDescriptor(Uri.parse(base + "missing.png"), "r"));
	}

	@Test
	public void umengHelperReachesMobclickAgentAndReadsTheChannel() throws Exception {
		// A single value is recorded under the event id as key, as its string form "5"; a map
		// passes its own pairs.
		UmengHelper.onEvent(app, "e1", (Object) 5);
		HashMap<String, String> map = new HashMap<>();
		map.put("k", "v");
		UmengHelper.onEvent(app, "e2", map);
		awaitEvents(2);
		assertEquals("e1", events.get(0).c);
		assertEquals("5", events.get(0).f.get("e1"));
		assertEquals("e2", events.get(1).c);
		assertEquals("v", events.get(1).f.get("k"));

		// The channel is read from the UMENG_CHANNEL manifest metadata; with the key removed,
		// getChannel returns an empty string.
		assertEquals("_360", UmengHelper.getChannel(app));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.remove("UMENG_CHANNEL");
		assertEquals("", UmengHelper.getChannel(app));
	}
}
