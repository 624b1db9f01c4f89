// Stand-in for the Umeng community SDK (not served): it does not log in by itself but asks the
// app's AppLogin set with setLogin, and keeps the user a successful (200) login delivers in
// CommConfig.getConfig().loginedUser.
package com.umeng.comm.core;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.AppLogin;
import com.umeng.comm.core.login.LoginListener;

public class CommunitySDK {
	private AppLogin appLogin;

	public void setLogin(AppLogin login) {
		appLogin = login;
	}

	public boolean isLogined(Context context) {
		return appLogin.isLogined(context);
	}

	public void login(Context context, final LoginListener listener) {
		appLogin.login(context, new LoginListener() {
			@Override
			public void onStart() {
				listener.onStart();
			}

			@Override
			public void onComplete(int status, CommUser user) {
				if (status == 200) {
					CommConfig.getConfig().loginedUser = user;
				}
				listener.onComplete(status, user);
			}
		});
	}

	public void logout(Context context, LoginListener listener) {
		CommConfig.getConfig().loginedUser = null;
		appLogin.logout(context, listener);
	}
}
