/*
 * Robolectric tests of the diary flows: adding an entry with a camera shot and a picked photo,
 * deleting, retrying, the photo limit, the day-grouped picker and the pager. entry seeds
 * BabyGrowDao and media seeds a fake MediaStore. Screens the app starts are built by hand from the
 * recorded intent, and their results are delivered back with receiveResult. idle runs before views
 * are read so that posted work has finished.
 */
package com.velnemex.growthdiary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnemex.growthdiary.db.BabyGrowDao;
import com.velnemex.growthdiary.ui.AddRecordActivity;
import com.velnemex.growthdiary.ui.LocalPhotoActivity;
import com.velnemex.growthdiary.ui.MainTabActivity;
import com.velnemex.growthdiary.ui.PhotoViewPagerActivity;
import com.velnemex.growthdiary.vo.BabyGrowInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivityGroup.class,
		AppHost.RealTabActivity.class})
public class DiaryTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test gets a fresh Application, so statics tied to the old one are dropped before
		// anything starts.
		AppHost.reset();
	}

	@Test
	public void addEntryWithCameraAndPickedPhotoShowsItOnTop() {
		String picked = photo("a.png");
		// The only image, so it becomes cell 0 in the picker later on.
		media(picked, 1000L);
		MainTabActivity main = AppHost.start();
		Activity diary = main.getCurrentActivity();
		// Saved after start, so seeing it as row 1 at the end shows that the diary reloaded its
		// list.
		entry("older", 1000L);
		diary.findViewById(R.id.commond_title_iv_setting).performClick();
		// Item 0 of the title menu starts the add screen; only the intent is recorded, so the
		// screen is built by hand.
		popupItem(0).performClick();
		AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		main.getWindow().getDecorView().setVisibility(View.INVISIBLE); // covered, as on a device
		((EditText) add.findViewById(R.id.edt_add_record_content)).setText("first steps");

		shoot(add);
		// POSITIVE on the add cell's dialog yields the picker; the camera shot above used
		// NEGATIVE.
		Intent pick = addCell(add, AlertDialog.BUTTON_POSITIVE);
		LocalPhotoActivity picker = Robolectric.buildActivity(LocalPhotoActivity.class, pick).setup().get();
		((GridView) picker.findViewById(R.id.sg_local_photo)).performItemClick(null, 0, 0);
		TextView confirm = (TextView) picker.findViewById(R.id.btn_local_photo_confirm);
		// Two of three, because the count includes the camera photo already on the add screen.
		assertEquals("确定(2/3)", confirm.getText().toString());
		confirm.performClick();
		// Delivered under the same intent that started the picker, as the framework would do on
		// return.
		shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		add.findViewById(R.id.commond_title_iv_setting).performClick();
		assertTrue(add.isFinishing());
		main.getWindow().getDecorView().setVisibility(View.VISIBLE);
		// isShown checks every ancestor, so the loading view can only be judged once the main
		// window is visible again.
		assertFalse(diary.findViewById(R.id.diary_record_loadingview).isShown());
		// The new entry is second in DAO order, after "older"; its first path is the camera file
		// and its second the picked one.
		List<String> saved = BabyGrowDao.findAll().get(1).getPhotoSource();
		assertTrue(new File(saved.get(0)).isFile());
		assertEquals(picked, saved.get(1));
		View top = row(diary, 0);
		assertEquals("first steps", text(top, R.id.tv_grow_list_item_content));
		assertEquals(2, ((GridView) top.findViewById(R.id.gv_grow_list_item_photo)).getCount());
		assertEquals("older", text(row(diary, 1), R.id.tv_grow_list_item_content));
	}

	@Test
	public void longPressConfirmDeletesEntryFromListAndDb() {
		entry("keep", 1000L);
		entry("drop", 2000L);
		Activity diary = AppHost.start().getCurrentActivity();
		row(diary, 0).performLongClick(); // newest first
		// Positive confirms the delete; press idles so the list update posted after it runs.
		press(AlertDialog.BUTTON_POSITIVE);
		ArrayList<BabyGrowInfo> left = BabyGrowDao.findAll();
		assertEquals(1, left.size());
		assertEquals("keep", left.get(0).getContent());
		RecyclerView list = (RecyclerView) diary.findViewById(R.id.diary_record_recyleview);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("keep", text(row(diary, 0), R.id.tv_grow_list_item_content));
	}

	@Test
	public void retryReloadsNewestFirst() {
		Activity diary = AppHost.start().getCurrentActivity();
		View loading = diary.findViewById(R.id.diary_record_loadingview);
		// With an empty database the retry leaves the loading view up.
		diary.findViewById(R.id.btn_submit_result).performClick();
		assertTrue(loading.isShown());
		entry("first", 1000L);
		entry("second", 2000L);
		diary.findViewById(R.id.btn_submit_result).performClick();
		assertFalse(loading.isShown());
		// 2000 sorts ahead of 1000, so the newer entry is row 0.
		assertEquals("second", text(row(diary, 0), R.id.tv_grow_list_item_content));
	}

	@Test
	public void addScreenKeepsThreePhotosAndDropsARemovedOne() {
		// An empty fake MediaStore, whose call method answers with the file Uri of each shot.
		media();
		AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
		for (int i = 0; i < 4; i++) {
			shoot(add);
		}
		GridView grid = (GridView) add.findViewById(R.id.gv_add_record_photo);
		// Three photos plus the trailing add cell: the fourth shot is not kept, though the add
		// cell still opened the camera.
		assertEquals(4, grid.getCount());
		Object second = grid.getItemAtPosition(1);
		idle();
		// Removing cell 0 leaves the second and third shots, saved in that order.
		grid.getChildAt(0).findViewById(R.id.iv_add_record_remove).performClick();
		add.findViewById(R.id.commond_title_iv_setting).performClick();
		List<String> saved = BabyGrowDao.findAll().get(0).getPhotoSource();
		assertEquals(2, saved.size());
		assertEquals(second, saved.get(0));
	}

	@Test
	public void pickerGroupsByDayNewestFirstAndRefusesAFourthPhoto() {
		String a = photo("a.png"), b = photo("b.png"), c = photo("c.png");
		// The fake ignores the sort order, so rows arrive a, b, d, c; 86400 s falls on 1970-01-02
		// and 3 * 86400 s on 1970-01-04, and 60 s more stays on the same day.
		media(a, 86400L, b, 3 * 86400L, photo("d.png"), 86400L + 60, c, 3 * 86400L + 60);
		Intent intent = new Intent(app, LocalPhotoActivity.class).putExtra(AddRecordActivity.POSITION_EXTRA, 0);
		LocalPhotoActivity picker = Robolectric.buildActivity(LocalPhotoActivity.class, intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.sg_local_photo);
		TextView confirm = (TextView) picker.findViewById(R.id.btn_local_photo_confirm);
		idle();
		// Sorted by day alone with ties in arrival order, the cells are b, c on 1970-01-04, then
		// a, d on 1970-01-02.
		assertEquals("1970-01-04", text(grid.getChildAt(0), R.id.tv_local_photo_time));
		assertFalse(grid.getChildAt(1).findViewById(R.id.tv_local_photo_time).isShown());
		assertEquals("1970-01-02", text(grid.getChildAt(2), R.id.tv_local_photo_time));
		// Cells 0 to 3: the fourth is refused with a toast and stays unchecked.
		for (int i = 0; i < 4; i++) {
			grid.performItemClick(null, i, i);
		}
		assertEquals("最多选择3张图片！", ShadowToast.getTextOfLatestToast());
		assertEquals("确定(3/3)", confirm.getText().toString());
		assertTrue(grid.getChildAt(2).findViewById(R.id.tv_local_photo_check).isShown());
		assertFalse(grid.getChildAt(3).findViewById(R.id.tv_local_photo_check).isShown());
		// Clicking a chosen cell again unchooses it, which leaves cells 1 and 2, that is c and a.
		grid.performItemClick(null, 0, 0);
		assertEquals("确定(2/3)", confirm.getText().toString());
		picker.findViewById(R.id.commond_title_tv_icon).performClick();
		assertEquals(Arrays.asList(c, a), shadowOf(picker).getResultIntent().getStringArrayListExtra(AddRecordActivity.EXTRA_SELECTED_PATHS));
	}

	@Test
	public void photoTapOpensPagerAtThatPhoto() {
		entry("at the park", 1000L, photo("p1.png"), photo("p2.png"));
		Activity diary = AppHost.start().getCurrentActivity();
		((GridView) row(diary, 0).findViewById(R.id.gv_grow_list_item_photo)).getChildAt(1).performClick();
		PhotoViewPagerActivity pager = Robolectric.buildActivity(PhotoViewPagerActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		View screen = pager.getWindow().getDecorView();
		assertEquals("2", text(screen, R.id.tv_photo_cur_index));
		assertEquals("/2", text(screen, R.id.tv_photo_size));
		assertEquals("at the park", text(screen, R.id.tv_photo_title));
		((ViewPager) pager.findViewById(R.id.photo_viewpager)).setCurrentItem(0);
		assertEquals("1", text(screen, R.id.tv_photo_cur_index));
		pager.findViewById(R.id.commond_title_iv_setting).performClick();
		PopupWindow share = shadowOf(app).getLatestPopupWindow();
		popupItem(0).performClick();
		assertFalse(share.isShowing());
		pager.findViewById(R.id.commond_title_tv_icon).performClick();
		assertTrue(pager.isFinishing());
	}

	// Taps the last cell of the add screen's grid, the add cell, answers its dialog with the given
	// button and returns the intent that the answer started.
	Intent addCell(AddRecordActivity add, int button) {
		GridView grid = (GridView) add.findViewById(R.id.gv_add_record_photo);
		idle();
		grid.getChildAt(grid.getCount() - 1).findViewById(R.id.iv_add_record_photo).performClick();
		press(button);
		return shadowOf(app).getNextStartedActivity();
	}

	void shoot(AddRecordActivity add) {
		Intent shot = addCell(add, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
		// Writes a real PNG where the camera was told to save, because the add screen keeps that
		// path and the first test checks that the file exists.
		write(new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// RESULT_OK with no data, so the photo can only come from the EXTRA_OUTPUT path.
		shadowOf(add).receiveResult(shot, Activity.RESULT_OK, null);
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	View popupItem(int i) {
		// Child i of the latest popup's content view, so item positions assume a flat list.
		return ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(i);
	}

	View row(Activity diary, int i) {
		// Idles first so the list has loaded and laid out; getChildAt counts on-screen rows, which
		// match positions while the list is at the top.
		idle();
		return ((RecyclerView) diary.findViewById(R.id.diary_record_recyleview)).getChildAt(i);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void idle() {
		// Moves the main looper clock on by 100 ms, running posted work and anything delayed up to
		// then.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	static void entry(String text, long time, String... photos) {
		BabyGrowInfo info = new BabyGrowInfo();
		// Stored as the number's text; 1000 and 2000 order the same as text and as numbers.
		info.setDate("" + time);
		info.setContent(text);
		info.setPhotoSource(new ArrayList<String>(Arrays.asList(photos)));
		BabyGrowDao.save(info);
	}

	String photo(String name) {
		File file = new File(app.getExternalFilesDir(null), name);
		write(file);
		return file.getAbsolutePath();
	}

	static void write(File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The device's MediaStore: images as path, DATE_ADDED (s) pairs; a scanned file keeps its file Uri. */
	void media(Object... pathAndTime) {
		final MatrixCursor cursor = new MatrixCursor(
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED });
		// Reads the arguments in pairs, path then DATE_ADDED in seconds; an odd count fails on the
		// last pair.
		for (int i = 0; i < pathAndTime.length; i += 2) {
			cursor.addRow(new Object[] { pathAndTime[i], pathAndTime[i + 1] });
		}
		ContentProvider provider = new ContentProvider() {
			public boolean onCreate() { return true; }
			// The same rows for every query, whatever Uri, projection, selection or sort is asked
			// for.
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return cursor; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				// Any call, whatever the method, gets the file Uri of arg under EXTRA_STREAM.
				out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return out;
			}
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		// attachInfo runs onCreate and binds the provider to the app before the resolver can reach
		// it.
		provider.attachInfo(app, info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
	}
}
