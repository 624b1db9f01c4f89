package com.velnemex.growthdiary.feedmodule;

/**
 * 自有账户的登录状态
 */
class LoginStatus {
    boolean loggedIn;
}
