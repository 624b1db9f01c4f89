package com.velnemex.growthdiary.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.utils.DensityUtils;

/**
 * 右滑返回: a fling to the right, long enough and nearly level, finishes the activity.
 */
public class BaseSwipeBackActivity extends BaseActivity {

	int minSwipeDistance;
	int maxSwipeOffsetY;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		float density = DensityUtils.getDensity(this);
		minSwipeDistance = (int) (100 * density);
		maxSwipeOffsetY = (int) (80 * density);
		gestureDetector = new GestureDetector(this, new SwipeBackGestureListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	protected void onSwipeBack() {
		finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	static class SwipeBackGestureAdapter extends GestureDetector.SimpleOnGestureListener {
	}
}
