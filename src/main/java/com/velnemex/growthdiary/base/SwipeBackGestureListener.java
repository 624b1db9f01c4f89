/*
 * Fling handler that asks its BaseSwipeBackActivity to go back when a fling moves right far enough
 * while staying mostly horizontal.
 */
package com.velnemex.growthdiary.base;

import android.view.MotionEvent;

class SwipeBackGestureListener extends BaseSwipeBackActivity.SwipeBackGestureAdapter {
	final BaseSwipeBackActivity activity;

	SwipeBackGestureListener(BaseSwipeBackActivity aActivity) {
		super();
		activity = aActivity;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 != null && e2 != null) {
			// A positive n means a rightward fling; a leftward fling gives a negative n and never
			// triggers.
			int n = (int) (e2.getX() - e1.getX());
			int absY = Math.abs((int) (e2.getY() - e1.getY()));
			// 向右滑动足够距离且纵向偏移较小时触发返回
			if (n > activity.minSwipeDistance && absY < activity.maxSwipeOffsetY) {
				activity.onSwipeBack();
			}
		}
		return false;
	}
}
