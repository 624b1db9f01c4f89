/*
 * Click handler for the login button that closes CustonLoginActivity and then runs its simulated
 * self-account login.
 */
package com.velnemex.growthdiary.feedmodule;

import android.view.View;

/**
 * 登录页面登录按钮的点击监听
 */
class LoginClickListener implements View.OnClickListener {
    final CustonLoginActivity activity;

    LoginClickListener(CustonLoginActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.loginWithSelfAccount();
    }
}
