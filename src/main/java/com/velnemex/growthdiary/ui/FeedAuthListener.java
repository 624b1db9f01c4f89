/*
 * Receives the result of a social-platform authorization for FeedActivity. On success it keeps the
 * returned openid and goes on to fetch the user's profile. On error or cancel it reports to the
 * shared static login listener with an empty CommUser.
 */
package com.velnemex.growthdiary.ui;

import android.content.Context;
import android.os.Bundle;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class FeedAuthListener implements SocializeListeners.UMAuthListener {
    final FeedActivity activity;
    final Context context;

    FeedAuthListener(FeedActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * Forwards the exception's error code to the static login listener, if one is set; the user
     * passed along is empty.
     */
    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        if (FeedActivity.loginListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", e.getMessage());
            FeedActivity.loginListener.onComplete(e.getErrorCode(), new CommUser());
        }
    }

    /**
     * The openid is stored on the activity before the profile fetch starts, so it is already set
     * when that fetch reports back.
     */
    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        activity.qqOpenId = value.getString("openid");
        activity.fetchPlatformInfo(context, platform, FeedActivity.loginListener);
    }

    /**
     * A cancel is reported with the fixed status 40000 and an empty user, and only when the static
     * listener is set.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (FeedActivity.loginListener != null) {
            FeedActivity.loginListener.onComplete(40000, new CommUser());
        }
    }
}
