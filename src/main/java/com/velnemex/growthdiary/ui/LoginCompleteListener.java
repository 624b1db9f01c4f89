package com.velnemex.growthdiary.ui;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

/**
 * 登录完成回调函数
 */
class LoginCompleteListener implements LoginListener {
    final UserActivity activity;

    LoginCompleteListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // 开始登录
    }

    /**
     * statusCode is ignored, so tab 0 is selected on any outcome; a page opened outside the
     * MainTabActivity just closes.
     */
    @Override
    public void onComplete(int statusCode, CommUser commUser) {
        // 登录结束
        if (activity.getParent() instanceof MainTabActivity) {
            ((MainTabActivity) activity.getParent()).setCurrentTab(0);
        } else {
            activity.finish();
        }
    }
}
