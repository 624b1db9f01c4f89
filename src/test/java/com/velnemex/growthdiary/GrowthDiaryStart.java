/*
 * Boots the app through AppHost.start and prints one summary: each tab's label, then the diary
 * tab's activity class, its adapter's entry count and, while the loading view shows, its message.
 */
package com.velnemex.growthdiary;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velnemex.growthdiary.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app in its host (README: the start command) and prints what the main screen shows.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AppHost.RealActivityGroup.class,
		AppHost.RealTabActivity.class})
public class GrowthDiaryStart {
	@Test
	public void start() {
		MainTabActivity main = AppHost.start();
		TabWidget tabs = main.getTabHost().getTabWidget();
		StringBuilder out = new StringBuilder("Tabs:");
		// Walks the TabWidget's tab views in order, so the labels print in the order the tabs
		// appear.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			out.append(" [").append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab_text)).getText()).append(']');
		}
		Activity diary = main.getCurrentActivity();
		RecyclerView list = (RecyclerView) diary.findViewById(R.id.diary_record_recyleview);
		TextView message = (TextView) diary.findViewById(R.id.tv_loading);
		out.append("\nDiary tab (").append(diary.getClass().getSimpleName()).append("): ")
				.append(list.getAdapter().getItemCount()).append(" entries");
		// isShown is false when any ancestor is hidden, so the message prints only while the
		// loading view is really on screen.
		if (diary.findViewById(R.id.diary_record_loadingview).isShown()) {
			out.append(", shows \"").append(message.getText()).append('"');
		}
		System.out.println(out);
	}
}
