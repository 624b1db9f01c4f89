/*
 * Robolectric tests of the sound tab: a recorded take saved with a title, the refusals on the add
 * and confirm screens, one-at-a-time playback, and release after failures. Players the app creates
 * are collected through ShadowMediaPlayer's create listener, and their length or failure is seeded
 * per path. The recording timer follows real elapsed time, so those tests sleep the thread before
 * they idle the looper.
 */
package com.velnemex.growthdiary;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnemex.growthdiary.db.SoundRecordDao;
import com.velnemex.growthdiary.ui.AddSoundRecordActivity;
import com.velnemex.growthdiary.ui.ConfirmSoundActivity;
import com.velnemex.growthdiary.ui.MainTabActivity;
import com.velnemex.growthdiary.vo.SoundRecordInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivityGroup.class,
		AppHost.RealTabActivity.class})
public class SoundTest {
	// The title bar's setting button confirms on the add and confirm screens and opens the menu on
	// the list.
	private static final int OK = R.id.commond_title_iv_setting, RECORD = R.id.btn_add_sound_record;
	private final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		AppHost.reset();
		players.clear();
		// Collects every MediaPlayer in creation order, so players.get(0) is the first one the app
		// made in the test.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Recording needs mounted storage; one test switches it to removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static Activity soundTab() {
		MainTabActivity tab = AppHost.start();
		// Tab 1 is the sound list; idling lets the switch and its loading run.
		tab.getTabHost().setCurrentTab(1);
		idleMainLooper();
		return tab.getCurrentActivity();
	}

	private static Intent next() {
		// Returns null when nothing was started, which the refusal tests assert.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idleMainLooper();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int icon(View button) {
		// The resource id the background was created from, which tells the play and pause icons
		// apart.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void recordConfirmAndSaveShowsTheNewRow() throws Exception {
		Activity list = soundTab();
		click(list, OK);
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
		AddSoundRecordActivity add = Robolectric.buildActivity(AddSoundRecordActivity.class, next()).setup().get();
		View main = list.getParent().getWindow().getDecorView();
		main.setVisibility(View.INVISIBLE); // covered, as on a device
		click(add, RECORD);
		// Polls for up to 50 × 100 ms of real time until the timer leaves 00:00, idling after each
		// sleep so that posted timer updates run.
		for (int i = 0; i < 50 && text(add.getWindow().getDecorView(), R.id.tv_add_sound_time).equals("00:00"); i++) {
			Thread.sleep(100);
			idleMainLooper();
		}
		assertNotEquals("00:00", text(add.getWindow().getDecorView(), R.id.tv_add_sound_time));
		click(add, RECORD);
		click(add, RECORD); // a second take counts from zero
		click(add, OK);
		assertEquals("请先停止录音", ShadowToast.getTextOfLatestToast());
		Thread.sleep(1500);
		idleMainLooper();
		String shown = text(add.getWindow().getDecorView(), R.id.tv_add_sound_time);
		// 1.5 s after the second take began reads 00:01, so the timer restarted and shows whole
		// seconds.
		assertEquals("00:01", shown);
		click(add, RECORD);
		click(add, OK);
		ConfirmSoundActivity confirm = Robolectric.buildActivity(ConfirmSoundActivity.class, next()).setup().get();
		((EditText) confirm.findViewById(R.id.edt_message_input)).setText("Hi baby");
		click(confirm, OK);
		assertTrue(confirm.isFinishing());
		main.setVisibility(View.VISIBLE);
		assertFalse(list.findViewById(R.id.sound_record_loadingview).isShown());
		RecyclerView rv = (RecyclerView) list.findViewById(R.id.sound_record_recyleview);
		idleMainLooper();
		View row = rv.getChildAt(0);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertEquals("Hi baby", text(row, R.id.tv_sound_item_content));
		// Today's date in the row's pattern, and the length the add screen showed when the take
		// was stopped.
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), text(row, R.id.tv_sound_list_item_date));
		assertEquals(shown, text(row, R.id.tv_sound_item_time));
	}

	@Test
	public void okRefusesUntilARecordingIsStopped() throws Exception {
		// With storage removed, record gets its own toast, yet OK then refuses as it does during a
		// recording, and the timer stays at 00:00.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		AddSoundRecordActivity add = Robolectric.buildActivity(AddSoundRecordActivity.class).setup().get();
		click(add, OK);
		assertEquals("您还没有留下给宝宝的祝福", ShadowToast.getTextOfLatestToast());
		click(add, RECORD);
		assertEquals("请插入SD card", ShadowToast.getTextOfLatestToast());
		click(add, OK);
		assertEquals("请先停止录音", ShadowToast.getTextOfLatestToast());
		// The second press ends that state; with nothing captured, OK falls back to the first
		// refusal and starts nothing.
		click(add, RECORD);
		Thread.sleep(1500);
		idleMainLooper();
		assertEquals("00:00", text(add.getWindow().getDecorView(), R.id.tv_add_sound_time));
		click(add, OK);
		assertEquals("您还没有留下给宝宝的祝福", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertNull(next());
	}

	@Test
	public void confirmRefusesABlankTitleAndResetsThePickedBackground() {
		SoundRecordInfo info = new SoundRecordInfo();
		info.setPath("/a.amr");
		info.setIcon("file:///photo.jpg");
		ConfirmSoundActivity confirm = Robolectric.buildActivity(ConfirmSoundActivity.class, new Intent()
				.putExtra("sound.confirm.intent", info).putExtra("sound.background.flag.intent", 1)).setup().get();
		((EditText) confirm.findViewById(R.id.edt_message_input)).setText("  ");
		click(confirm, OK);
		assertEquals("给宝贝祝福写个标题吧 ^^", ShadowToast.getTextOfLatestToast());
		assertFalse(confirm.isFinishing());
		// findAll gives null rather than an empty list when nothing is stored.
		assertNull(SoundRecordDao.findAll());

		click(confirm, R.id.tv_confirm_delete);
		ImageView background = (ImageView) confirm.findViewById(R.id.iv_confirm_sound_bg);
		assertEquals(R.drawable.bg_add_sound, shadowOf(background.getDrawable()).getCreatedFromResId());
		((EditText) confirm.findViewById(R.id.edt_message_input)).setText("Hi");
		click(confirm, OK);
		assertEquals("drawable://" + R.drawable.bg_add_sound, SoundRecordDao.findAll().get(0).getIcon());
	}

	@Test
	public void playingAnotherRowPausesTheFirst() {
		for (String path : new String[] {"/a.amr", "/b.amr", "/c.amr"}) {
			// 60000 ms long, with no prepare delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
			SoundRecordInfo info = new SoundRecordInfo();
			info.setPath(path);
			SoundRecordDao.insert(info);
		}
		RecyclerView rv = (RecyclerView) soundTab().findViewById(R.id.sound_record_recyleview);
		View first = rv.getChildAt(0), play = first.findViewById(R.id.btn_sound_item_play);
		View other = rv.getChildAt(1).findViewById(R.id.btn_sound_item_play);
		play.performClick();
		// After 2.5 s the progress in ms divided by 1000 truncates to 2, and the label reads 60 s
		// less those 2.
		idleMainLooper(2500, TimeUnit.MILLISECONDS);
		assertEquals(R.drawable.ic_pause, icon(play));
		assertEquals(2, ((ProgressBar) first.findViewById(R.id.pb_sound_item)).getProgress() / 1000);
		assertEquals("00:58", text(first, R.id.tv_sound_item_time));
		// Starting another row pauses the one that is playing and swaps the icons.
		other.performClick();
		assertEquals(R.drawable.ic_play, icon(play));
		assertEquals(R.drawable.ic_pause, icon(other));
		View third = rv.getChildAt(2).findViewById(R.id.btn_sound_item_play);
		third.performClick();
		play.performClick(); // the first again: the third, playing, pauses
		assertEquals(R.drawable.ic_play, icon(third));
		assertEquals(R.drawable.ic_pause, icon(play));
		MediaPlayer firstPlayer = players.get(0);
		idleMainLooper(60, TimeUnit.SECONDS); // the first plays to its end
		assertEquals(R.drawable.ic_play, icon(play));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
	}

	@Test
	public void confirmPlayRecoversFromAFailedPrepareAndReleasesOnLeaving() {
		DataSource source = DataSource.toDataSource("/a.amr");
		ShadowMediaPlayer.addException(source, new IOException("missing"));
		SoundRecordInfo info = new SoundRecordInfo();
		info.setPath("/a.amr");
		ActivityController<ConfirmSoundActivity> screen = Robolectric.buildActivity(ConfirmSoundActivity.class,
				new Intent().putExtra("sound.confirm.intent", info)).setup();
		View play = screen.get().findViewById(R.id.btn_confirm_play);
		play.performClick();
		// After the failed prepare the icon stays on play and the player is already released.
		assertEquals(R.drawable.ic_play, icon(play));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		ShadowMediaPlayer.resetStaticState(); // the file is there now
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
		play.performClick();
		// Read from the screen's field, since the first player is released and a new one was made.
		MediaPlayer player = ReflectionHelpers.getField(screen.get(), "player");
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.ic_pause, icon(play));
		click(screen.get(), R.id.commond_title_tv_icon);
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	@Config(shadows = FailingRecorder.class)
	public void aFailedTakeIsReleasedAndLeavesNothingToConfirm() {
		AddSoundRecordActivity add = Robolectric.buildActivity(AddSoundRecordActivity.class).setup().get();
		FailingRecorder.prepareFails = true;
		click(add, RECORD);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, FailingRecorder.last.getState());
		click(add, RECORD);
		click(add, OK);
		assertEquals("您还没有留下给宝宝的祝福", ShadowToast.getTextOfLatestToast());
		FailingRecorder.prepareFails = false;
		click(add, RECORD);
		click(add, RECORD); // stopped before any audio came in
		// stop threw, yet the recorder was released and no take is left.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, FailingRecorder.last.getState());
		click(add, OK);
		assertEquals("您还没有留下给宝宝的祝福", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	/** A device's recorder: prepare can fail on I/O, and stop fails while no audio has come in. */
	@Implements(MediaRecorder.class)
	public static class FailingRecorder extends ShadowMediaRecorder {
		static boolean prepareFails;
		/**
		 * The shadow whose prepare ran last, which gives the test the recorder the app made.
		 */
		static FailingRecorder last;

		@Implementation
		@Override
		protected void prepare() {
			last = this;
			if (prepareFails) {
				// Throws the checked IOException itself, not a wrapper, from a method without a
				// throws clause.
				FailingRecorder.<RuntimeException>sneaky(new IOException("prepare failed"));
			}
			super.prepare();
		}

		@Implementation
		@Override
		protected void stop() {
			throw new RuntimeException("stop failed");
		}

		@SuppressWarnings("unchecked")
		private static <E extends Throwable> void sneaky(Throwable e) throws E {
			throw (E) e;
		}
	}
}
