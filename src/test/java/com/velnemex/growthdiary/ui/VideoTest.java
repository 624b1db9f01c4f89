/*
 * Robolectric tests for the video tab. A capture goes through the title menu's third item to
 * AddVideoActivity, which asks the camera for a video and stores the result with a JPEG thumbnail.
 * The list shows rows newest first; a tap plays a video in PreviewVideoActivity, and a long press
 * with confirmation deletes it. Tests also cover the banner for the "baidu" channel and reloads
 * through the retry button and pull-to-refresh. Rows are written straight through VideoInfoDao,
 * and the list is read after idling the main looper.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.appx.BDBannerAd;
import com.velnemex.growthdiary.AppHost;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.db.VideoInfoDao;
import com.velnemex.growthdiary.vo.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivityGroup.class,
		AppHost.RealTabActivity.class})
public class VideoTest {
	// Used both as the captured file path and as the key for the fake frame and media info.
	static final String PATH = "/sdcard/DCIM/v1.mp4";
	VideoListActivity list;

	@Before
	public void setUp() {
		AppHost.reset();
	}

	void open() {
		MainTabActivity main = AppHost.start();
		// Index 2 hosts VideoListActivity.
		main.getTabHost().setCurrentTab(2);
		list = (VideoListActivity) main.getCurrentActivity();
	}

	void capture(int resultCode, Intent data) {
		list.findViewById(R.id.commond_title_iv_setting).performClick();
		ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The third menu item starts AddVideoActivity, which at once asks for
		// MediaStore.ACTION_VIDEO_CAPTURE.
		menu.getChildAt(2).performClick();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity add = Robolectric.buildActivity(AddVideoActivity.class, start).setup().get();
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
		shadowOf(add).receiveResult(camera, resultCode, data);
		// It finishes whatever the camera returned, including a cancel.
		assertTrue(add.isFinishing());
	}

	RecyclerView rows() {
		// Runs pending main-looper work so the adapter reflects the database before rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		return (RecyclerView) list.findViewById(R.id.video_list_recyleview);
	}

	static void save(String id, String path, String date) {
		VideoInfo v = new VideoInfo();
		v.setId(id);
		v.setPath(path);
		v.setDate(date);
		// Empty thumbnail bytes, so these rows carry no image.
		v.setImgSrc(new byte[0]);
		VideoInfoDao.save(v);
	}

	@Test
	public void addedVideoShowsAtTopWithItsThumbnail() throws Exception {
		save("old", "/old.mp4", "0");
		open();
		ShadowMediaMetadataRetriever.addFrame(PATH, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		capture(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PATH))));
		ArrayList<VideoInfo> all = VideoInfoDao.findAll();
		assertEquals(2, all.size());
		// findAll keeps insertion order, so the new record is second. Its date is epoch
		// milliseconds.
		VideoInfo added = all.get(1);
		assertEquals(PATH, added.getPath());
		byte[] jpeg = added.getImgSrc();
		// The stored thumbnail begins with the JPEG start-of-image marker.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		RecyclerView rv = rows();
		assertEquals(2, rv.getAdapter().getItemCount());
		// The list shows newest first, so the captured video is row 0.
		View row = rv.findViewHolderForAdapterPosition(0).itemView;
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(added.getDate())));
		assertEquals(date, ((TextView) row.findViewById(R.id.video_item_tv_date)).getText().toString());
		ImageView thumb = (ImageView) row.findViewById(R.id.video_item_iv_img);
		// The thumbnail loads after the row is bound, so the loop polls up to 100 times at 50 ms
		// and runs main-looper tasks between checks.
		for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(thumb.getDrawable());
	}

	@Test
	public void cancelledCaptureStoresNothing() {
		open();
		capture(Activity.RESULT_CANCELED, null);
		// A cancelled capture writes nothing, so findAll still returns null.
		assertNull(VideoInfoDao.findAll());
		assertEquals(0, rows().getAdapter().getItemCount());
	}

	@Test
	public void tapOnRowPlaysThatVideo() {
		save("v1", PATH, "1000");
		open();
		assertEquals(1, list.bannerContainer.getChildCount()); // other channels: no banner
		rows().findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PATH, intent.getStringExtra("intent.video.path"));
		// Gives the fake player a 5000 ms duration for PATH, so preparing the video works.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(5000, 0));
		ActivityController<PreviewVideoActivity> screen = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup();
		PreviewVideoActivity player = screen.get();
		TextureView video = (TextureView) player.findViewById(R.id.preview_video);
		// Setup waits for the surface callback; a 480×480 surface makes the parent square.
		video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 480);
		View parent = player.findViewById(R.id.preview_video_parent);
		assertEquals(parent.getLayoutParams().width, parent.getLayoutParams().height);
		View play = player.findViewById(R.id.previre_play);
		play.performClick();
		assertEquals(View.GONE, play.getVisibility());
		// A tap on the video while playing shows the play button again.
		video.performClick();
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
		assertTrue(mp.isPlaying());
		// After a full stop and restart the play button shows, and pressing it resumes playback.
		screen.pause().stop().restart().start().resume();
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		assertTrue(mp.isPlaying());
		player.onBackPressed();
		// Back stops the player; destroy then releases it, which moves it to END.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(mp).getState());
		assertTrue(player.isFinishing());
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
	}

	@Test
	public void longPressAndConfirmDeletesRowAndRecord() {
		save("a", "/a.mp4", "1000");
		save("b", "/b.mp4", "2000");
		open();
		// Newest first, so row 0 is "b" (date 2000); confirming deletes only that record.
		rows().findViewHolderForAdapterPosition(0).itemView.performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(1, rows().getAdapter().getItemCount());
		assertNull(VideoInfoDao.findById("b"));
		assertNotNull(VideoInfoDao.findById("a"));
	}

	@Test
	public void baiduChannelShowsBannerUntilClosed() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
				"com.velnemex.growthdiary").applicationInfo.metaData.putString("UMENG_CHANNEL", "baidu");
		open();
		// On the "baidu" channel, the banner becomes the container's second child; the close icon
		// hides the whole container.
		assertTrue(list.bannerContainer.getChildAt(1) instanceof BDBannerAd);
		list.findViewById(R.id.video_iv_close).performClick();
		assertFalse(list.bannerContainer.isShown());
	}

	@Test
	public void retryAndRefreshReloadNewestFirst() {
		open();
		save("a", "/a.mp4", "1000");
		// The list opened empty, so it shows its loading view. The retry button reloads the list,
		// finds "a" and hides the loading view.
		list.findViewById(R.id.btn_submit_result).performClick();
		assertFalse(list.loadingView.isShown());
		save("b", "/b.mp4", "2000");
		// Calls the refresh listener directly through its private mListener field; the reload
		// lists "b" (2000) before "a" (1000) and clears the refreshing flag.
		ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(list.refreshLayout, "mListener").onRefresh();
		assertEquals(2, list.adapter.getItemCount());
		assertEquals("/b.mp4", list.adapter.getVideo(0).getPath());
		assertFalse(list.refreshLayout.isRefreshing());
	}
}
