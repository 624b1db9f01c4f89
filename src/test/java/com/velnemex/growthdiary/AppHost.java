/*
 * Boots the app under Robolectric as a launcher would. Four empty shadow classes take the place of
 * Robolectric's built-in shadows for the tab and activity-group classes, so real framework code
 * runs. A lifecycle callback keeps each shadow's parent in step with the real one. reset must run
 * before each test, and start returns the built MainTabActivity.
 */
package com.velnemex.growthdiary;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.velnemex.growthdiary.db.DatabaseManager;
import com.velnemex.growthdiary.ui.MainTabActivity;
import com.velnemex.growthdiary.utils.ToastHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The host's part: starts the app as Android does, with the framework's own TabActivity so the five
 * tab pages run embedded. Use with {@code @Config(shadows = {RealTabHost.class, RealTabSpec.class,
 * RealActivityGroup.class, RealTabActivity.class})}.
 */
public class AppHost {
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/**
	 * Extends RealActivityGroup because TabActivity subclasses ActivityGroup, so the shadow
	 * hierarchy mirrors the real one.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	/** getParent() of an embedded page returns the real parent. */
	static class ParentCopier implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
			// Runs before onCreate, so a page that asks for its parent while it is being created
			// already sees the value the framework stored in mParent.
			shadowOf(activity).setParent((Activity) ReflectionHelpers.getField(activity, "mParent"));
		}

		@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
		@Override public void onActivityStarted(Activity activity) {}
		@Override public void onActivityResumed(Activity activity) {}
		@Override public void onActivityPaused(Activity activity) {}
		@Override public void onActivityStopped(Activity activity) {}
		@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
		@Override public void onActivityDestroyed(Activity activity) {}
	}

	/**
	 * Drops the app's statics that outlive one test's Application: the DB helper, the event bus,
	 * the toast singleton.
	 */
	public static void reset() {
		DatabaseManager.release();
		// Clearing the static default makes the next EventBus.getDefault build a new bus, with no
		// subscribers left over from an earlier test.
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
		ReflectionHelpers.setStaticField(ToastHelper.class, "instance", null);
	}

	/**
	 * Launches the manifest's launcher activity, lets the splash's 3 s pass and starts the screen
	 * it opens. Android 15's SDK-sandbox check is turned off (through its own test flags) for
	 * embedded activities.
	 */
	public static MainTabActivity start() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
		// Installed before any activity is built, so every later lookup through Flags reads the
		// fake.
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		Application app = RuntimeEnvironment.getApplication();
		// Registered before the launcher is built, so every activity, including embedded tab
		// pages, passes through ParentCopier.
		app.registerActivityLifecycleCallbacks(new ParentCopier());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
				launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// Advancing the main looper runs the splash's delayed task; Robolectric records the
		// activity it starts instead of launching it.
		idleMainLooper(3, TimeUnit.SECONDS);
		Intent main = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
	}
}
