package com.velnemex.growthdiary.feedmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.comm.core.login.AppLogin;
import com.umeng.comm.core.login.LoginListener;
import com.velnemex.growthdiary.ui.FeedActivity;

/**
 * 社区SDK使用自己的账户系统登录：打开CustonLoginActivity，登录结果经LoginListenerWrapper返回
 */
public class SelfAccountLogin implements AppLogin {
    final LoginStatus loginStatus = new LoginStatus();

    @Override
    public void login(Context context, LoginListener listener) {
        CustonLoginActivity.loginListener = FeedActivity.loginListener = new LoginListenerWrapper(loginStatus, listener);
        Intent intent = new Intent(context, CustonLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void logout(Context context, LoginListener listener) {
        loginStatus.loggedIn = false;
        listener.onComplete(200, null);
    }

    @Override
    public boolean isLogined(Context context) {
        return loginStatus.loggedIn;
    }
}
