package com.velnemex.growthdiary.ui;

import android.util.Log;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * Builds a CommUser from the QQ account and the platform data, then passes it to
 * FeedActivity.loginListener.
 */
class ShareUserInfoListener implements SocializeListeners.FetchUserListener {
    final Map<String, Object> platformData;
    final ShareDataListener parent;

    ShareUserInfoListener(ShareDataListener parent, Map<String, Object> platformData) {
        this.parent =parent;
        this.platformData = platformData;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, SocializeUser socializeUser) {
        // A failed fetch, or one with no linked account, is logged and builds no user.
        if (status != 200 || socializeUser == null || socializeUser.mAccounts.isEmpty()) {
            Log.e("TestData", "发生错误：" + status);
            return;
        }
        // 第三方登陆的用户信息
        CommUser user = new CommUser();
        // Takes the first account's usid.
        user.id = String.valueOf(socializeUser.mAccounts.get(0).getUsid());
        user.name = parent.parentListener.activity.getMapString(platformData, "screen_name");
        user.source = Source.QQ;
        user.gender = parent.parentListener.activity.parseGender(platformData);
        // When no static loginListener is set, the user is dropped.
        if(FeedActivity.loginListener != null) {
            FeedActivity.loginListener.onComplete(200, user);
        }
    }
}
