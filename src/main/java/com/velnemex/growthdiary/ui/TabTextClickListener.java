package com.velnemex.growthdiary.ui;

import android.view.View;

// Switch between main tabs
class TabTextClickListener implements View.OnClickListener {

		final MainTabActivity activity;

		/**
		 * Selects tab index 1, which has to match the order of tabs in MainTabActivity.tabHost.
		 */
		TabTextClickListener(MainTabActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.tabHost.setCurrentTab(1);
		}
	}
