/*
 * Static wrappers over the Umeng analytics and update agents: events go to MobclickAgent, update
 * checks start with a result listener, and the channel name is read from the app's manifest
 * meta-data.
 */
package com.velnemex.growthdiary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;

public class UmengHelper {
	public static void onEvent(Context context, String event) {
		MobclickAgent.onEvent(context, event);
	}

	/**
	 * The value is turned into text with String.valueOf, so a null value is sent as the string
	 * "null".
	 */
	public static void onEvent(Context context, String event, Object value) {
		MobclickAgent.onEvent(context, event, String.valueOf(value));
	}
	
	public static void onEvent(Context context, String event, HashMap<String, String> value) {
		MobclickAgent.onEvent(context, event, value);
	}
	
	/**
	 * Starts an update check and registers an UpdateReturnListener, which decides between the
	 * update dialog and a latest-version toast.
	 */
	public static void checkUpdate(Context context, boolean autoPopup, boolean showToastIfLatest) {
		UmengUpdateAgent.forceUpdate(context);
		UmengUpdateAgent.setUpdateAutoPopup(autoPopup);
		UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(context, showToastIfLatest));
	}
	
	/*
	 * 友盟获取渠道名称
	 */
	public static String getChannel(Context context) {
		// Stays null, and is returned as an empty string, when the package lookup fails or there
		// is no UMENG_CHANNEL entry.
		String channel = null;
		try {
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				//取渠道名称
				ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (appinfo != null && appinfo.metaData != null) {
					channel = appinfo.metaData.getString("UMENG_CHANNEL");
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel == null ? "" : channel;
	}
}
