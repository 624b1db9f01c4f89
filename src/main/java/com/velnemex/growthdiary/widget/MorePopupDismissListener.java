/*
 * When the popup closes, by dismiss() or otherwise, clears the pressed state that
 * MorePopupWindow.show set on its anchor view.
 */
package com.velnemex.growthdiary.widget;

import android.widget.PopupWindow;

// Popup消失时恢复锚点的按下状态
class MorePopupDismissListener implements PopupWindow.OnDismissListener {
	final MorePopupWindow popup;

	MorePopupDismissListener(MorePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.anchorView.setPressed(false);
	}
}
