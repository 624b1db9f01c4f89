package com.velnemex.growthdiary.ui;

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
    final Map platformData;
    final ShareDataListener parent;

    ShareUserInfoListener(ShareDataListener parent, Map platformData) {
        this.parent =parent;
        this.platformData = platformData;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, SocializeUser socializeUser) {
        // 第三方登陆的用户信息
        CommUser user = new CommUser();
        // Takes the first account's usid, so mAccounts must not be empty.
        user.id = String.valueOf(socializeUser.mAccounts.get(0).getUsid());
        user.name = parent.parentListener.activity.getMapString(platformData, "screen_name");
        user.source = Source.QQ;
        user.gender = parent.parentListener.activity.parseGender(platformData);
        // When no static loginListener is set, the user is dropped. The incoming status is not
        // checked, and 200 is always passed on.
        if(FeedActivity.loginListener != null) {
            FeedActivity.loginListener.onComplete(200, user);
        }
    }
}
