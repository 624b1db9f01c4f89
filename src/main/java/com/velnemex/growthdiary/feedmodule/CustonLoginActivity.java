/*
 * Login screen for the Umeng community SDK's self-account mode. The SDK's LoginListener must be
 * placed in the static loginListener beforehand. Tapping the login button finishes the screen and
 * then passes a randomly generated CommUser to that listener; if the listener is null, the user is
 * dropped.
 */
package com.velnemex.growthdiary.feedmodule;

import android.app.Activity;
import android.os.Bundle;

import com.velnemex.growthdiary.R;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.Log;

import java.util.Random;

public class CustonLoginActivity extends Activity {

    /** 使用自己的账户系统登录时，需要将该回调传递给社区SDK **/
    public static LoginListener loginListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login_btn).setOnClickListener(new LoginClickListener(this));
    }

    /**
     * 使用自己已有的账户系统登录，然后将标识用户的id和用户类型传递给社区SDK即可
     */
    final void loginWithSelfAccount() {
        Log.d("", "### 使用自己的账户系统登录,然后将标识用户唯一性的id和source传递给社区SDK ");
        // 随机生成用户id和用户名，模拟自有账户的用户
        Random random = new Random();
        CommUser commUser = new CommUser();
        // Id and name suffixes are random ints from 0 to Integer.MAX_VALUE - 1, giving for example
        // id12345. Each tap therefore simulates a new user, with no check for uniqueness. Level
        // and score fall in 0 to 99.
        commUser.id = "id" + random.nextInt(Integer.MAX_VALUE);
        commUser.name = "name" + random.nextInt(Integer.MAX_VALUE);
        commUser.source = Source.SELF_ACCOUNT;
        commUser.gender = CommUser.Gender.FEMALE;
        commUser.level = random.nextInt(100);
        commUser.score = random.nextInt(100);
        // 生成CommUser之后，通过原先保存的listener将用户信息传递给社区SDK即可
        if (loginListener != null) {
            // Status 200 is the value LoginListenerWrapper checks before it marks the user as
            // logged in.
            loginListener.onComplete(200, commUser);
        }
    }
}
