/*
 * Builds a drop-down popup menu under an anchor view from a list of IntEntry items, where each key
 * is a row's icon resource and each value its text resource. Rows are added to a vertical
 * container in list order and each row's view id is its index, so onClick reports that index as
 * the position and the index-based setters find the row with getChildAt. show marks the anchor
 * pressed and MorePopupDismissListener clears it when the popup closes.
 */
package com.velnemex.growthdiary.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.utils.DensityUtils;
import com.velnemex.growthdiary.vo.IntEntry;

import java.util.ArrayList;

/**
 * 包含一组文字图标的Popup菜单项
 */
public class MorePopupWindow implements View.OnClickListener {
	ArrayList<IntEntry> items;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Row backgrounds in order: top row, middle rows, bottom row, and a lone single row; the
	 * middle and bottom entries are the same drawable.
	 */
	private int[] itemBackgrounds = { R.drawable.btn_more_pop_above,
			R.drawable.btn_more_pop_bottom,
			R.drawable.btn_more_pop_bottom, R.drawable.btn_more_pop_bg};

	private OnItemClickListener itemClickListener;

	private LinearLayout container;

	private PopupWindow popupWindow;

	private int xOffset;
	private int yOffset;

	View anchorView;

	public MorePopupWindow(Activity activity,
			ArrayList<IntEntry> items, View anchor) {
		super();
		this.activity = activity;
		this.inflater = this.activity.getLayoutInflater();
		this.anchorView = anchor;
		this.items = items;
		buildMenu();
	}

	@SuppressLint("RtlHardcoded")
	@SuppressWarnings("deprecation")
	private void buildMenu() {
		// Offsets in dp scaled by DensityUtils.getDensity: 45 to the left of and 2 below the
		// anchor's bottom-left corner.
		xOffset = (int) (-45 * DensityUtils.getDensity(activity));
		yOffset = (int) (2 * DensityUtils.getDensity(activity));

		container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.RIGHT;
		container.setLayoutParams(lp);

		int size = items.size();
		for (int i = 0; i < size; i++) {
			IntEntry item = items.get(i);
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.more_list_item, null);
			// The index doubles as the view id that onClick passes to OnItemClickListener as the
			// position.
			linearLayout.setId(i);
			// With three items the rows use itemBackgrounds indices 0, 1 and 2 (above, bottom,
			// bottom); a single item uses index 3.
			if (size == 1) {
				linearLayout.setBackgroundResource(itemBackgrounds[3]);
			} else {
				linearLayout.setBackgroundResource(i == 0 ? itemBackgrounds[0]
						: (i == size-1 ? itemBackgrounds[2]
								: itemBackgrounds[1]));
			}

			ImageView itemImage = (ImageView) linearLayout.getChildAt(0);
			// The row layout must have the icon as child 0 and the text as child 1.
			itemImage.setImageResource(item.getKey());

			TextView itemText = (TextView) linearLayout.getChildAt(1);
			// The value is a string resource id, so the int overload of setText resolves it.
			itemText.setText(item.getValue());
			
			// 造布局参数
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.gravity = Gravity.RIGHT;
			p.rightMargin =(int) (10 * DensityUtils.getDensity(activity)); 
			container.addView(linearLayout, p);
			linearLayout.setOnClickListener(this);
		}

		popupWindow = new PopupWindow(container, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new MorePopupDismissListener(this));
	}

	// 显示PopupWindow
	public void show() {
		popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
		// Focusability changes after the popup is shown, so update() is called to apply it to the
		// window already on screen.
		popupWindow.setFocusable(true);
		popupWindow.update();
		// Cleared again by MorePopupDismissListener when the popup closes.
		anchorView.setPressed(true);
	}

	// 消失PopupWindow
	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/**
	 * 设置哪些item的小红点可见
	 */
	public void setNewNoticeVisible(boolean visible, int... idxs) {
		// Indices outside the item list and rows lacking the notice view are skipped without
		// error.
		for (int idx : idxs) {
			if (idx < 0 || idx >= items.size()) {
				continue;
			}
			
			View v = container.getChildAt(idx);
			if (v == null) {
				continue;
			}
			View targetView = v.findViewById(R.id.iv_settings_new_notice);
			if (targetView == null) {
				continue;
			}
			// INVISIBLE keeps the dot's space in the row, so hiding it does not shift the layout.
			targetView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	/**
	 * 设置哪些item显示的文字
	 */
	public void setItemText(int idx, int txt) {
		// An icon id of 0 leaves the current icon unchanged.
		setItemTextAndIcon(idx, txt, 0);
	}

	/**
	 * 设置哪些item显示的文字
	 */
	public void setItemTextAndIcon(int idx, int txt, int iconId) {
		if (idx < 0 || idx >= items.size()) {
			return;
		}
		
		View v = container.getChildAt(idx);
		if (v == null) {
			return;
		}
		TextView tv = (TextView) v.findViewById(R.id.tv_more_item);
		if (tv != null) {
			tv.setText(txt);
		}
		
		ImageView iv = (ImageView) v.findViewById(R.id.iv_more_item);
		if(iv != null && iconId != 0) {
			Drawable drawable = activity.getResources().getDrawable(iconId);
			if(drawable != null) {
				// Bounds are set to the drawable's intrinsic size before it is shown.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				iv.setImageDrawable(drawable);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Nothing happens if no listener is set.
		if (this.itemClickListener != null) {
			this.itemClickListener.onItemClick(view, view.getId());
		}
	}

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
