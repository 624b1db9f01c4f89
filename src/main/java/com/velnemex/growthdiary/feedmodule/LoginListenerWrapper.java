/*
 * Wraps a LoginListener and forwards every callback to it. When onComplete reports status 200, it
 * first sets loginStatus.loggedIn to true.
 */
package com.velnemex.growthdiary.feedmodule;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

/**
 * 包装登录监听器，登录成功时为LoginStatus对象设置登录状态
 */
class LoginListenerWrapper implements LoginListener{
    final LoginStatus loginStatus;
    final LoginListener delegate;

    LoginListenerWrapper(LoginStatus aLoginStatus, LoginListener aDelegate) {
        loginStatus = aLoginStatus;
        delegate = aDelegate;
    }

    @Override
    public void onStart() {
        delegate.onStart();
    }

    @Override
    public void onComplete(int status, CommUser info) {
        // Any other status leaves loggedIn unchanged rather than resetting it to false.
        if (status ==200) {
            loginStatus.loggedIn = true;
        }
        delegate.onComplete(status, info);
    }

}
