// Stand-in for the Umeng community SDK (not served): the app's own login, which CommunitySDK asks.
package com.umeng.comm.core.login;

import android.content.Context;

public interface AppLogin {
	void login(Context context, LoginListener listener);

	void logout(Context context, LoginListener listener);

	boolean isLogined(Context context);
}
