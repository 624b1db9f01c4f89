/*
 * Handles clicks on the PhotoViewPagerActivity's share popup. Every position falls to the default
 * branch, so each click only dismisses the popup.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.widget.MorePopupWindow;

class SharePopupListener implements MorePopupWindow.OnItemClickListener {


    final PhotoViewPagerActivity activity;

    SharePopupListener(PhotoViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            default:
                break;
        }
        activity.sharePopup.dismiss();
    }
}
