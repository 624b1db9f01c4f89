package com.velnemex.growthdiary.kenburns;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * Image view that slowly zooms into its image once it is attached to a window.
 */
public class KenBurnsView extends ImageView {

	public KenBurnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Zooms from 100% to 120% around a point left of and above the center over 6 s, so the
		// image also drifts while it grows; the last frame stays.
		ScaleAnimation zoom = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
				Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.4f);
		zoom.setDuration(6000);
		zoom.setFillAfter(true);
		startAnimation(zoom);
	}
}
