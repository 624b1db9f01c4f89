// Stand-in for the Umeng social SDK (not served): no sign-in service; authorizing and fetching
// the profile answer from the profile given by setProfile, and fail (404) without one.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class UMSocialService {
	private static String openId;
	private static Map<String, Object> profile;

	/** The signed-in account's openid and its platform profile; null for none. */
	public static void setProfile(String id, Map<String, Object> info) {
		openId = id;
		profile = info;
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		if (profile == null) {
			listener.onError(new SocializeException(404, "no profile"), platform);
			return;
		}
		Bundle value = new Bundle();
		value.putString("openid", openId);
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
		listener.onStart();
		listener.onComplete(profile != null ? 200 : 404, profile);
	}

	public void getUserInfo(Context context, SocializeListeners.FetchUserListener listener) {
		listener.onStart();
		SocializeUser user = new SocializeUser();
		if (profile != null) {
			user.mAccounts.add(new SocializeUser.Account(openId));
		}
		listener.onComplete(profile != null ? 200 : 404, user);
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}
}
