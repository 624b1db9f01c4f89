// Stand-in for the Umeng community SDK (not served): click listeners that need a logged-in user.
package com.umeng.comm.core.listeners;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;

public class Listeners {
	/** Runs doAfterLogin at once when logged in, else after a login that completes with 200. */
	public abstract static class LoginOnViewClickListener implements View.OnClickListener {
		@Override
		public void onClick(final View v) {
			Context context = v.getContext();
			CommunitySDK sdk = CommunityFactory.getCommSDK(context);
			if (sdk.isLogined(context)) {
				doAfterLogin(v);
				return;
			}
			sdk.login(context, new LoginListener() {
				@Override
				public void onStart() {
				}

				@Override
				public void onComplete(int status, CommUser user) {
					if (status == 200) {
						doAfterLogin(v);
					}
				}
			});
		}

		protected abstract void doAfterLogin(View v);
	}
}
