/*
 * Shows the splash layout and schedules SplashFinishTask for 3000 ms later. A key press before
 * then opens the main screen at once and finishes the activity.
 */
package com.velnemex.growthdiary.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.velnemex.growthdiary.R;
import com.velnemex.growthdiary.utils.ActivityNavigator;

public class SplashActivity extends Activity {

    /**
     * Starts true and is set false only by onKeyDown, once a key press has already gone to the
     * main screen.
     */
    boolean splashRunning = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 3秒后执行结束任务
        new Handler().postDelayed(new SplashFinishTask(this), 3000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        splashRunning = false;
        ActivityNavigator.toMain(SplashActivity.this);
        // Finishing removes the splash from the back stack, so going back from the main screen
        // does not return to it.
        finish();
        return super.onKeyDown(keyCode, event);
    }


}
