/*
 * Lets a user sign in to the community with a third-party account and turns the returned profile
 * map into a CommUser. Tapping QQ starts OAuth through the static social service with a
 * FeedAuthListener, and tapping weixin only opens UserActivity. fetchPlatformInfo asks the same
 * service for the profile with a FeedUserDataListener. The platform's login screen reports back
 * through onActivityResult. The static fields are created in onCreate and cleared in onDestroy.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnemex.growthdiary.R;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class FeedActivity extends Activity implements View.OnClickListener {

	static UMSocialService socialService;
	CommunitySDK communitySDK = null;

	public static LoginListener loginListener;

	UMQQSsoHandler qqSsoHandler;

	TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed);
		socialService = new UMSocialService();

		messageView = (TextView) findViewById(R.id.message);
		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.weixin).setOnClickListener(this);
		communitySDK = CommunityFactory.getCommSDK(this);
		// The login state is read once, so the label is not refreshed while the screen stays open.
		boolean islogin = communitySDK.isLogined(this);
		messageView.setText("isLogin:" + islogin);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qq:
			// The handler is looked up by QQ's request code in the global config. Null means no QQ
			// handler has been added, as MainTabActivity does at start-up, so a toast is shown
			// instead of starting OAuth.
			if(SocializeConfig.getSocializeConfig()
					.getSsoHandler(SHARE_MEDIA.QQ.getReqCode()) == null) {
		        Toast.makeText(this, ResContainer.getString(this, "umeng_comm_not_support"), Toast.LENGTH_SHORT).show();
		        return;
		    } else {
		    	authorize(this, SHARE_MEDIA.QQ);
		    }
			break;
		case R.id.weixin:
			startActivity(new Intent(this, UserActivity.class));
			break;
		}
	}

	/**
	 * 第三方帐号授权，并获得第三方平台的数据
	 */
	private void authorize(Context context, SHARE_MEDIA platform) {
		socialService.doOauthVerify(this, platform, new FeedAuthListener(this,
				context));
	}

	/**
	 * 获取授权后的用户信息
	 */
	final void fetchPlatformInfo(Context context, SHARE_MEDIA platform,
			LoginListener listener) {
		// The dialog is built and owned by this activity but not shown here; it goes to
		// FeedUserDataListener along with the caller's listener and platform.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(ResFinder
				.getString("umeng_socialize_load_userinfo"));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog
				.setOwnerActivity(this);

		socialService.getPlatformInfo(context, platform,
				new FeedUserDataListener(this, progressDialog, context, listener, platform));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code selects the SSO handler that started the login. Codes that no handler
		// owns fall through to the default handling.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	String qqOpenId = "";

	/**
	 * A null or empty map gives a blank user. Otherwise the id comes from "uid", or from qqOpenId
	 * for QQ and WEIXIN, and the name comes from "screen_name", falling back to "nickname".
	 * Example: a SINA map with uid 42 and only nickname "Ann" gives id "42", source SINA and name
	 * "Ann".
	 */
	CommUser buildUser(Map<String, Object> map, SHARE_MEDIA platform) {
		CommUser user = new CommUser();

		if (null == map || 0 == map.size()) {
			return user;
		}
		user.id = String.valueOf(map.get("uid"));
		if (platform == SHARE_MEDIA.SINA) {
			user.source = Source.SINA;
		} else if (platform == SHARE_MEDIA.WEIXIN) {
			user.source = Source.WEIXIN;
			user.id = qqOpenId;
		} else if (platform == SHARE_MEDIA.QQ) {
			user.source = Source.QQ;
			user.id = qqOpenId;
		} else {
			user.source = Source.OTHER;
		}
		Log.d("", "### login source : " + user.source.toString());

		user.name = getMapString(map, "screen_name");
		if (TextUtils.isEmpty(user.name))
			user.name = getMapString(map, "nickname");
		user.iconUrl = getMapString(map, "profile_image_url");
		user.gender = parseGender(map);

		return user;
	}

	final void logMap(Map<String, Object> map) {

		Iterator<Entry<String, Object>> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, Object> entry = iterator.next();
			Log.d("", "###" + entry.getKey() + "=" + entry.getValue());
		}
	}

	/**
	 * Returns "" for a missing key. A present value is cast to String, so a non-string value
	 * throws ClassCastException.
	 */
	String getMapString(Map<String, Object> map, String key) {
		return map.containsKey(key) ? (String) map.get(key) : "";
	}

	/**
	 * "sex" wins over "gender". "1" or "男" maps to MALE and "0" or "女" maps to FEMALE, while a
	 * missing key or any other value gives MALE. Example: sex=0 gives FEMALE, and gender="2" gives
	 * MALE.
	 */
	CommUser.Gender parseGender(Map<String, Object> map) {
		CommUser.Gender gender = CommUser.Gender.MALE;
		if (!map.containsKey("sex") && !map.containsKey("gender")) {
			return gender;
		}
		String genderString;
		if (map.containsKey("sex")) {
			genderString = map.get("sex").toString();
		} else {
			genderString = map.get("gender").toString();
		}
		if (genderString.equals("1") || "男".equals(genderString)) {
			return CommUser.Gender.MALE;
		} else if (genderString.equals("0") || "女".equals(genderString)) {
			return CommUser.Gender.FEMALE;
		}
		return gender;
	}

	@Override
	protected void onDestroy() {
		// Both fields are static, so they are cleared here to drop the references once this screen
		// is gone.
		loginListener = null;
		socialService = null;
		super.onDestroy();

	}
}
