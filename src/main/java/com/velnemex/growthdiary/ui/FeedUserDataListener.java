/*
 * Receives the social platform's user-info fetch for FeedActivity. A progress dialog wraps the
 * request. On status 200 the data is logged and the login state is shown. Any other status shows a
 * failure toast. Both outcomes then hand the caller's listener a user built from the returned map.
 */
package com.velnemex.growthdiary.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.umeng.comm.core.login.LoginListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.ResContainer;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

class FeedUserDataListener implements SocializeListeners.UMDataListener {
    final FeedActivity activity;
    final ProgressDialog dialog;
    final Context context;
    /**
     * Listener given by the caller; it gets the final result. The start notice goes to
     * FeedActivity's static listener instead.
     */
    final LoginListener listener;
    final SHARE_MEDIA media;

    FeedUserDataListener(FeedActivity activity, ProgressDialog progressIndicator, Context context, LoginListener listener, SHARE_MEDIA media) {
        this.activity = activity;
        dialog = progressIndicator;
        this.context = context;
        this.listener = listener;
        this.media = media;
    }

    @Override
    public void onStart() {
        if (FeedActivity.loginListener != null) {
            FeedActivity.loginListener.onStart();
        }
        // The dialog is shown after the static listener has been told the fetch started.
        SocializeUtils.safeShowDialog(dialog);
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // The dialog is closed first, so it disappears on success and on failure alike.
        SocializeUtils.safeCloseDialog(dialog);
        if (status == 200) {
            activity.logMap(info);
            boolean isLogin = activity.communitySDK.isLogined(activity);
            //是否已经登录
            activity.messageView.setText("isLogin:" + isLogin);
        } else {
            // Failure text comes from the SDK's string resources, and the numeric status is
            // appended to it.
            String temp = ResContainer.getString(context, "umeng_socialize_fetch_info_failed");
            Toast.makeText(context, temp + " : " + status, Toast.LENGTH_SHORT).show();
        }

        // Runs for every status, so the listener gets buildUser's result for failed fetches too.
        if (listener != null) {
            listener.onComplete(status, activity.buildUser(info, media));
        }
    }
}
