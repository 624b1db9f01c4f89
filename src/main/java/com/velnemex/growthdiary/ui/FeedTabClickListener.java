/*
 * Moves the main tab host to tab index 3 on any click of the view this listener is attached to.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

// Switch between main tabs
class FeedTabClickListener implements View.OnClickListener {

		final MainTabActivity activity;

		FeedTabClickListener(MainTabActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.tabHost.setCurrentTab(3);
		}
	}
