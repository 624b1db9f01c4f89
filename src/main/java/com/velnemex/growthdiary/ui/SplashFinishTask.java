/*
 * Runnable that closes the splash screen and opens the main screen, but only if the splash flag is
 * still set when it runs.
 */
package com.velnemex.growthdiary.ui;

import com.velnemex.growthdiary.utils.ActivityNavigator;

class SplashFinishTask implements Runnable {
    final SplashActivity activity;

    SplashFinishTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Does nothing unless splashRunning is still set.
        if (activity.splashRunning) {
            activity.finish();
            ActivityNavigator.toMain(activity);
        }
    }
}
