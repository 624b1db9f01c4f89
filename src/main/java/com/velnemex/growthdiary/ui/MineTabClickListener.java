/*
 * Once the Listeners.LoginOnViewClickListener base passes the click on to doAfterLogin, switches
 * the main tab host to tab index 4.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.umeng.comm.core.listeners.Listeners;

// Switch between main tabs
class MineTabClickListener extends Listeners.LoginOnViewClickListener {

		final MainTabActivity activity;

		MineTabClickListener(MainTabActivity activity) {
			this.activity = activity;
		}

		@Override
		protected void doAfterLogin(View btn) {
			activity.tabHost.setCurrentTab(4);
		}
}
