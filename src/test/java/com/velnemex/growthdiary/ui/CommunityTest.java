/*
 * Robolectric tests for the community login flow. The mine tab (index 4) opens only after a login
 * through CustonLoginActivity; a successful login selects it and shows UserActivity, and the
 * toolbar's settings action logs out and returns to tab 0. The feed's QQ button builds a CommUser
 * from the profile given to UMSocialService.setProfile. The static profile, the logged-in user in
 * CommConfig and FeedActivity.loginListener are shared across tests, so clear() resets them both
 * before and after each test.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMSocialService;
import com.velnemex.growthdiary.AppHost;
import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.feedmodule.CustonLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivityGroup.class,
		AppHost.RealTabActivity.class})
public class CommunityTest {
	MainTabActivity main;

	@Before
	public void setUp() {
		AppHost.reset();
		// clear() also runs before start, so a user left from an earlier test cannot make the mine
		// tab open without a login.
		clear();
		main = AppHost.start();
	}

	@After
	public void clear() {
		UMSocialService.setProfile(null, null);
		CommConfig.getConfig().loginedUser = null;
		FeedActivity.loginListener = null;
	}

	Application app() {
		return RuntimeEnvironment.getApplication();
	}

	void tapMine() {
		// Index 4 is the mine tab's indicator; a click goes through the tab's own handling, not
		// setCurrentTab.
		main.getTabHost().getTabWidget().getChildTabViewAt(4).performClick();
	}

	/** Opens the login screen the mine tab started; returns it for its button. */
	Activity loginScreen() {
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(CustonLoginActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(CustonLoginActivity.class, next).setup().get();
	}

	FeedActivity feed() {
		// Index 3 hosts FeedActivity.
		main.getTabHost().setCurrentTab(3);
		return (FeedActivity) main.getCurrentActivity();
	}

	@Test
	public void mineTabLogsInShowsProfileAndLogsOut() {
		tapMine();
		// While logged out, tapping mine keeps tab 0 and starts the login screen instead.
		assertEquals(0, main.getTabHost().getCurrentTab());
		loginScreen().findViewById(R.id.login_btn).performClick();
		CommUser user = CommConfig.getConfig().loginedUser;
		assertEquals(4, main.getTabHost().getCurrentTab());
		UserActivity profile = (UserActivity) main.getCurrentActivity();
		assertEquals(user.name, ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
		// The login button creates a user whose name starts with "name", and the profile page
		// shows that name.
		assertTrue(user.name.startsWith("name"));

		Toolbar bar = (Toolbar) profile.findViewById(R.id.main_toolbar);
		// Pending main-looper tasks run before the toolbar menu is used.
		shadowOf(Looper.getMainLooper()).idle();
		// The settings action logs out. It clears the user, goes back to tab 0, and the feed then
		// reports isLogin:false.
		assertTrue(bar.getMenu().performIdentifierAction(R.id.action_settings, 0));
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertNull(CommConfig.getConfig().loginedUser);
		assertEquals("isLogin:false", feed().messageView.getText().toString());
	}

	@Test
	public void mineTabOpensOnlyAfterA200Login() {
		tapMine();
		loginScreen();
		// Any result code other than 200 leaves the user unset and the tab unchanged.
		CustonLoginActivity.loginListener.onComplete(500, new CommUser());
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertNull(CommConfig.getConfig().loginedUser);

		tapMine();
		loginScreen().findViewById(R.id.login_btn).performClick();
		assertEquals(4, main.getTabHost().getCurrentTab());
		main.getTabHost().setCurrentTab(0);
		tapMine();
		assertEquals(4, main.getTabHost().getCurrentTab());
		// Once logged in, tapping mine switches tabs directly and starts no login screen.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void qqButtonBuildsUserFromGivenProfile() {
		Map<String, Object> profile = new HashMap<String, Object>();
		profile.put("screen_name", "小宝妈");
		profile.put("gender", "女");
		UMSocialService.setProfile("openid-7", profile);
		FeedActivity feed = feed();
		feed.findViewById(R.id.qq).performClick(); // no pending login: the profile is dropped
		assertNull(CommConfig.getConfig().loginedUser);

		tapMine();
		// Backing out of the login screen leaves a pending login, which the QQ button below
		// completes.
		loginScreen().onBackPressed();
		feed().findViewById(R.id.qq).performClick();
		CommUser user = CommConfig.getConfig().loginedUser;
		assertEquals("小宝妈", user.name);
		// The profile's "gender" value 女 maps to FEMALE; the openid becomes the user id and QQ
		// becomes the source.
		assertEquals(CommUser.Gender.FEMALE, user.gender);
		assertEquals(Source.QQ, user.source);
		assertEquals("openid-7", user.id);
		assertEquals("isLogin:false", feed.messageView.getText().toString());
		assertEquals(4, main.getTabHost().getCurrentTab());
		assertEquals("小宝妈", ((TextView) main.getCurrentActivity().findViewById(R.id.user_name)).getText().toString());

		UMSocialService.setProfile(null, null);
		feed.findViewById(R.id.qq).performClick(); // a failed authorization keeps the user

		// Without an SSO handler for QQ, the button shows the unsupported-platform toast and the
		// current user is kept.
		SocializeConfig.getSocializeConfig().setSsoHandler(SHARE_MEDIA.QQ.getReqCode(), null);
		feed.findViewById(R.id.qq).performClick();
		assertEquals("不支持该平台", ShadowToast.getTextOfLatestToast());
		assertSame(user, CommConfig.getConfig().loginedUser);
	}

	@Test
	public void logoutOnTheProfileTheFeedOpensClosesIt() {
		tapMine();
		loginScreen().findViewById(R.id.login_btn).performClick();
		feed().findViewById(R.id.weixin).performClick();
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
		UserActivity profile = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((Toolbar) profile.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
		assertNull(CommConfig.getConfig().loginedUser);
		// The logout action on a profile opened from the feed finishes that screen instead of
		// switching tabs.
		assertTrue(profile.isFinishing());
	}

	float fadeTo(Activity a, int id) {
		// Reads the target alpha of the view's current animation through its private mToAlpha
		// field.
		return (Float) ReflectionHelpers.getField(a.findViewById(id).getAnimation(), "mToAlpha");
	}

	@Test
	public void collapsingBarFadesTitleInAndLayerOut() {
		main.getTabHost().setCurrentTab(4);
		UserActivity profile = (UserActivity) main.getCurrentActivity();
		AppBarLayout bar = (AppBarLayout) profile.findViewById(R.id.main_appbar);
		assertEquals(0f, fadeTo(profile, R.id.main_textview_title), 0);
		bar.setExpanded(false, false);
		shadowOf(Looper.getMainLooper()).idle();
		// When collapsed, the title fades to 1 and the title layer fades to 0; expanding reverses
		// both.
		assertEquals(1f, fadeTo(profile, R.id.main_textview_title), 0);
		assertEquals(0f, fadeTo(profile, R.id.main_linearlayout_title), 0);
		bar.setExpanded(true, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0f, fadeTo(profile, R.id.main_textview_title), 0);
		assertEquals(1f, fadeTo(profile, R.id.main_linearlayout_title), 0);
	}

	@Test
	public void platformProfileRules() {
		FeedActivity feed = feed();
		Map<String, Object> map = new HashMap<String, Object>();
		// With an empty map, the name is null.
		assertNull(feed.buildUser(map, SHARE_MEDIA.QQ).name);
		map.put("nickname", "阿福");
		map.put("sex", "0");
		map.put("gender", "男");
		CommUser user = feed.buildUser(map, SHARE_MEDIA.QQ);
		assertEquals("阿福", user.name);
		// "nickname" supplies the name when there is no screen_name. "sex" value "0" gives FEMALE
		// even though "gender" is 男.
		assertEquals(CommUser.Gender.FEMALE, user.gender);
		map.put("sex", "x");
		// A "sex" value it does not recognise falls back to "gender", so 男 gives MALE.
		assertEquals(CommUser.Gender.MALE, feed.parseGender(map));
	}
}
