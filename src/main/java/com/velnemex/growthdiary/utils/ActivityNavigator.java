package com.velnemex.growthdiary.utils;

import android.app.Activity;
import android.content.Intent;

import com.velnemex.growthdiary.constant.IntentKeys;
import com.velnemex.growthdiary.ui.AddRecordActivity;
import com.velnemex.growthdiary.ui.AddSoundRecordActivity;
import com.velnemex.growthdiary.ui.AddVideoActivity;
import com.velnemex.growthdiary.ui.MainTabActivity;
import com.velnemex.growthdiary.ui.PreviewVideoActivity;

/**
 * 页面跳转
 */
public class ActivityNavigator {

	public static void toMain(Activity activity) {
		activity.startActivity(new Intent(activity, MainTabActivity.class));
	}

	public static void toDiary(Activity activity) {
		activity.startActivity(new Intent(activity, AddRecordActivity.class));
	}

	public static void toSound(Activity activity) {
		activity.startActivity(new Intent(activity, AddSoundRecordActivity.class));
	}

	public static void toVideo(Activity activity) {
		activity.startActivity(new Intent(activity, AddVideoActivity.class));
	}

	public static void toPlay(Activity activity, String path) {
		Intent intent = new Intent(activity, PreviewVideoActivity.class);
		intent.putExtra(IntentKeys.videoPath, path);
		activity.startActivity(intent);
	}
}
