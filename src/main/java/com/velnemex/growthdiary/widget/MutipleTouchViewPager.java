/*
 * A ViewPager that, while more than one pointer is down, lets itself intercept touches for that
 * dispatch even when a child has asked it not to, then restores the child's request.
 */
package com.velnemex.growthdiary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决多点触摸bug
 */
public class MutipleTouchViewPager extends ViewPager {
	
	private boolean disallowIntercept = false;

	public MutipleTouchViewPager(Context context) {
		super(context);
	}

	public MutipleTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// 记录子view是否要求父view不拦截
		this.disallowIntercept = disallowIntercept;
		// Still passed to the base class, so the request also reaches this view's parents.
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getPointerCount() > 1 && disallowIntercept) {
			// The child's request is lifted for this one event and put back afterwards; going
			// through the override also sets the field back to true.
			requestDisallowInterceptTouchEvent(false);
			boolean handled = super.dispatchTouchEvent(ev);
			requestDisallowInterceptTouchEvent(true);
			return handled;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
}
