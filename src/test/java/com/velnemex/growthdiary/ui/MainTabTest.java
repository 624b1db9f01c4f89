/*
 * Robolectric tests for the main tab screen and the app's start-up paths: the splash hand-off, tab
 * pages, back-to-exit, the channel-dependent interstitial and update check,
 * UmengHelper.checkUpdate's toasts and push notifications. setUp resets AppHost, clears any update
 * listener and clears recorded toasts, so toast counts cover only the current test.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabWidget;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.velnemex.growthdiary.AppHost;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.utils.UmengHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivityGroup.class,
		AppHost.RealTabActivity.class})
public class MainTabTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppHost.reset();
		UmengUpdateAgent.setUpdateListener(null);
		ShadowToast.reset();
	}

	private static String[] tabTexts(MainTabActivity main) {
		TabWidget tabs = main.getTabHost().getTabWidget();
		String[] texts = new String[tabs.getTabCount()];
		for (int i = 0; i < texts.length; i++) {
			// Reads each tab indicator's tv_tab_text label, in tab order.
			texts[i] = ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab_text)).getText().toString();
		}
		return texts;
	}

	private static void back(Activity page) {
		// Sends only a key-down event; these tests show that alone triggers the exit handling.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launcherOpensMainScreenWithFiveTabsAndTheDiaryPage() {
		MainTabActivity main = AppHost.start();
		assertArrayEquals(new String[] {"日记", "声音", "视频", "社区", "我的"}, tabTexts(main));
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertTrue(main.getCurrentActivity() instanceof DiaryRecordActivity);
	}

	@Test
	public void keyPressOnSplashOpensMainOnceAndTheTimerDoesNotAgain() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().resume();
		// A key press opens the main screen at once and finishes the splash. Idling 3 seconds
		// afterwards shows that the timer does not start it a second time.
		splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void tabIndicatorsStartTheSoundAndVideoPages() {
		MainTabActivity main = AppHost.start();
		TabWidget tabs = main.getTabHost().getTabWidget();
		tabs.getChildTabViewAt(1).performClick();
		assertTrue(main.getCurrentActivity() instanceof SoundRecordActivity);
		tabs.getChildTabViewAt(2).performClick();
		assertTrue(main.getCurrentActivity() instanceof VideoListActivity);
	}

	@Test
	public void backTwiceWithinThreeSecondsFinishesAfterAToast() {
		MainTabActivity main = AppHost.start();
		Activity page = main.getCurrentActivity();
		back(page);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Moving the last press back 3000 ms puts the next press outside the window. That press is
		// treated as a first press again: a second toast, no finish. The third press falls inside
		// the window and finishes.
		main.lastBackPressTime -= 3000;
		back(page);
		assertFalse(main.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		back(page);
		assertTrue(main.isFinishing());
	}

	@Test
	public void baiduChannelShowsTheInterstitialAndTheFirstTabShowsItOnce() {
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.applicationInfo.metaData.putString("UMENG_CHANNEL", "baidu");
		MainTabActivity main = AppHost.start();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		TabWidget tabs = main.getTabHost().getTabWidget();
		// Trace: start shows the ad. After dismissing it, the first tab-0 click shows nothing and
		// the second shows a new dialog. From then on, further clicks show nothing.
		tabs.getChildTabViewAt(0).performClick();
		assertSame(ad, ShadowDialog.getLatestDialog());
		tabs.getChildTabViewAt(0).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(ad, again);
		again.dismiss();
		tabs.getChildTabViewAt(0).performClick();
		tabs.getChildTabViewAt(0).performClick();
		assertSame(again, ShadowDialog.getLatestDialog());
	}

	@Test
	public void otherChannelsTakeTheUmengCheckAndNoAd() {
		// The main screen's own check on start is expected to use this queued v2 response. The
		// manual check below then finds no update and toasts "latest".
		UmengUpdateAgent.setNextResponse(new UpdateResponse("v2"));
		MainTabActivity main = AppHost.start();
		main.getTabHost().getTabWidget().getChildTabViewAt(0).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		UmengHelper.checkUpdate(app, false, true);
		idleMainLooper();
		assertEquals("当前已经是最新版本~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkUpdateToastsLatestOnlyWhenAskedAndShowsAnUpdate() {
		UmengHelper.checkUpdate(app, false, true);
		idleMainLooper();
		assertEquals("当前已经是最新版本~", ShadowToast.getTextOfLatestToast());
		// With false as the last argument, an up-to-date result gives no toast, so the count stays
		// at 1.
		UmengHelper.checkUpdate(app, false, false);
		idleMainLooper();
		assertEquals(1, ShadowToast.shownToastCount());
		UmengUpdateAgent.setNextResponse(new UpdateResponse("v2"));
		UmengHelper.checkUpdate(app, false, true);
		idleMainLooper();
		assertEquals(1, ShadowToast.shownToastCount());
		// When an update exists, a dialog is shown instead of a toast.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void deliveredPushMessagePostsANotificationWithItsTitle() {
		UMessage msg = new UMessage();
		msg.title = "Tooth";
		msg.text = "First tooth";
		PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, msg);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification carries the message's title and text in the standard title and text
		// extras.
		Bundle extras = shadowOf(nm).getAllNotifications().get(0).extras;
		assertEquals("Tooth", extras.getString("android.title"));
		assertEquals("First tooth", extras.getString("android.text"));
	}
}
