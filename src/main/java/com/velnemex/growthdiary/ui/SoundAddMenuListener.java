/*
 * Handles taps in the sound list's add menu: it records an analytics event and opens the matching
 * screen, then closes the menu.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.utils.ActivityNavigator;
import com.velnemex.growthdiary.utils.UmengHelper;
import com.velnemex.growthdiary.widget.MorePopupWindow;

class SoundAddMenuListener implements MorePopupWindow.OnItemClickListener {
    final SoundRecordActivity activity;

    SoundAddMenuListener(SoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Position 0 opens diary, 1 opens sound and 2 opens video, each after logging an event
        // with the same name; other positions do nothing.
        switch (position) {
            case 0:
                UmengHelper.onEvent(activity, "diary");
                ActivityNavigator.toDiary(activity);
                break;
            case 1:
                UmengHelper.onEvent(activity, "sound");
                ActivityNavigator.toSound(activity);
                break;
            case 2:
                UmengHelper.onEvent(activity, "video");
                ActivityNavigator.toVideo(activity);
                break;
            default:
                break;
        }
        // The popup is dismissed on every tap, matched or not.
        activity.popupMenu.dismiss();
    }
}
