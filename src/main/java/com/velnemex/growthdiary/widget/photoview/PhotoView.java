package com.velnemex.growthdiary.widget.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that a double tap zooms to twice its size around the tapped point, and the next
 * double tap zooms back.
 */
public class PhotoView extends ImageView implements GestureDetector.OnDoubleTapListener {

	private final GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
		gestureDetector.setOnDoubleTapListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Every event is taken, or the detector never sees the first tap's up.
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float scale = getScaleX() > 1f ? 1f : 2f;
		setPivotX(e.getX());
		setPivotY(e.getY());
		setScaleX(scale);
		setScaleY(scale);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
}
