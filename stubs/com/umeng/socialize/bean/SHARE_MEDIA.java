// Stand-in for the Umeng social SDK (not served): the sign-in platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, WEIXIN, QQ;

	/** Request code under which the platform's SSO handler is registered. */
	public int getReqCode() {
		return 100 + ordinal();
	}
}
