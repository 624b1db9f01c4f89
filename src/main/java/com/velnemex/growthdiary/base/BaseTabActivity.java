/*
 * Base tab activity that reports each resume and pause to the Umeng analytics agent and, on pause,
 * applies any animation pair queued in PendingTransition.
 */
package com.velnemex.growthdiary.base;

import android.app.TabActivity;
import android.os.Bundle;

import com.velnemex.growthdiary.anim.PendingTransition;
import com.umeng.analytics.MobclickAgent;

public class BaseTabActivity extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getApplicationContext();
		//友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both ids must be nonzero. The pair is cleared right after use, so it applies to this one
		// pause only.
		if (PendingTransition.enterAnim != 0 && PendingTransition.exitAnim != 0) {
			super.overridePendingTransition(PendingTransition.enterAnim, PendingTransition.exitAnim);
			PendingTransition.clearAnimations();
		}
		//友盟统计
		MobclickAgent.onPause(this);
	}
}
