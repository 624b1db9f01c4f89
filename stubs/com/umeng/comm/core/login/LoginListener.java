// Stand-in for the Umeng community SDK (not served): told when a login or logout starts and ends.
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

public interface LoginListener {
	void onStart();

	void onComplete(int status, CommUser user);
}
