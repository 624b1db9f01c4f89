/*
 * Moves the main tab host to tab index 2 on any click of the view this listener is attached to.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

// Switch between main tabs
class VideoTabClickListener implements View.OnClickListener {

		final MainTabActivity activity;

		VideoTabClickListener(MainTabActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.tabHost.setCurrentTab(2);
		}
	}
