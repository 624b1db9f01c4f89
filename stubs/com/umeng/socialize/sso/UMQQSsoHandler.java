// Stand-in for the Umeng social SDK (not served): the QQ SSO handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public class UMQQSsoHandler extends UMSsoHandler {
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(SHARE_MEDIA.QQ.getReqCode(), this);
	}
}
