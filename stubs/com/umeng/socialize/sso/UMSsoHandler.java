// Stand-in for the Umeng social SDK (not served): a platform's SSO handler; with no platform
// client, an activity result has nothing to finish.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
