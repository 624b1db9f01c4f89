/*
 * Ties a circular avatar to a Toolbar inside a CoordinatorLayout: each time the Toolbar changes,
 * the avatar's center and size are interpolated between their starting layout values and a final
 * spot near the Toolbar's start edge. The start and end geometry is captured on the first change
 * and reused afterwards.
 */
package com.velnemex.growthdiary.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.velnemex.growthdiary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior {
    private static final int DEFAULT_SIZE = 80;
    private static final float SCALE_RATIO = 0.3F;
	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, View child,
			View dependency) {
		// Only a Toolbar dependency triggers updateLayout; the cast requires the behavior to be
		// attached to a CircleImageView.
		return isToolbarDependency(parent, (CircleImageView) child, dependency);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
			View dependency) {
		return updateLayout(parent, (CircleImageView) child, dependency);
	}

	private static final String TAG = "behavior";

	private final Context context;
	private int startCenterX;
	private int startCenterY;
	private int finalCenterX;
	private float dependencyCenterY;
	private int dependencyHalfHeight;
	private int finalWidth;
	private int startWidth;
	private float imageWidth;
	private float progress;
	private float scaleFactor;

	public AvatarImageBehavior(Context context, AttributeSet attrs) {
		this.context = context;
		init();
        progress = 0.0F;
	}

	private void init() {
	    loadImageWidth();
    }

	private void loadImageWidth() {
        imageWidth = context.getResources().getDimension(R.dimen.image_width);
	}

	public boolean isToolbarDependency(CoordinatorLayout parent,
			CircleImageView child, View dependency) {
		return dependency instanceof Toolbar;
	}

	public boolean updateLayout(CoordinatorLayout parent,
			CircleImageView child, View dependency) {
		// Each cached value is read only while it is still zero, so the first pass's geometry is
		// kept; a value that truly measures zero is read again on later calls.
		if (startCenterY == 0) {
			startCenterY = (int) (child.getY() + child.getHeight() / 2);
		}
		if (dependencyHalfHeight == 0) {
			dependencyHalfHeight = dependency.getHeight() / 2;
		}
		if (startWidth == 0) {
			// The height serves as the side length because width and height are set to the same
			// value below.
			startWidth = child.getHeight();
		}
		if (finalWidth == 0) {
			finalWidth = context.getResources()
					.getDimensionPixelOffset(R.dimen.image_final_width);
		}
		if (startCenterX == 0) {
			startCenterX = (int) (child.getX() + child.getWidth() / 2);
		}
		if (finalCenterX == 0) {
			// The final center is the action bar content inset plus half the final width, so the
			// avatar's left edge lines up with that inset.
			finalCenterX = context.getResources().getDimensionPixelOffset(
					R.dimen.abc_action_bar_content_inset_material)
					+ finalWidth / 2;
		}
		if (dependencyCenterY == 0) {
			dependencyCenterY = (dependency.getY() + (dependency.getHeight() / 2));
		}
		// The Toolbar's center Y minus the status bar height; the ratio below is the Toolbar's
		// current Y divided by this distance.
		final int distance = (int) (dependencyCenterY - getStatusBarHeight()); //最大移动距离
		
		float ratio = dependency.getY() / distance; //已经移动的距离比
		 float y = (startCenterY-dependencyHalfHeight) * (1-ratio) + child.getHeight() / 2;
		 float x = (startCenterX-finalCenterX) * (1-ratio) + child.getWidth() / 2;
		 // At ratio 1 the avatar keeps its start center and size, at ratio 0 it is centered at
		 // finalCenterX and dependencyHalfHeight with side finalWidth; for example start 160,
		 // final 40 and ratio 0.5 give s = 60 and a side of 100.
		 float s = (1 - ratio) * (startWidth-finalWidth);
		// X and Y use the child's current size, since the new layout params only take effect on
		// the next layout pass.
		child.setY(startCenterY - y);
		child.setX(startCenterX - x);
		CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child
				.getLayoutParams();
		lp.width = (int) (startWidth - s);
		lp.height = (int) (startWidth - s);
		child.setLayoutParams(lp);
		return true;
	}

	/**
	 * Looks up the platform status_bar_height dimen by name and returns 0 if that resource is not
	 * found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
}
