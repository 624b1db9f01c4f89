package com.velnemex.growthdiary.base;

import android.app.Activity;

import com.velnemex.growthdiary.anim.PendingTransition;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Applied once, like BaseTabActivity, then cleared.
		if (PendingTransition.enterAnim != 0 && PendingTransition.exitAnim != 0) {
			super.overridePendingTransition(PendingTransition.enterAnim, PendingTransition.exitAnim);
			PendingTransition.clearAnimations();
		}
		//友盟统计
		MobclickAgent.onPause(this);
	}
}
