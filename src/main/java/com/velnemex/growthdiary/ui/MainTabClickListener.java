/*
 * Handles taps on the first tab. It switches to that tab and, for three specific distribution
 * channels, shows an interstitial ad at most once per activity.
 */
package com.velnemex.growthdiary.ui;

import android.view.View;

import com.velnemex.growthdiary.utils.UmengHelper;
import com.orhanobut.logger.Logger;

// 点击第一个Tab时, 在指定渠道下展示一次插屏广告
class MainTabClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    MainTabClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tab switch happens on every tap, whatever the channel or ad state.
        activity.tabHost.setCurrentTab(0);
        final String channel = UmengHelper.getChannel(activity);
        // The channel must equal one of the three strings exactly, and no interstitial may have
        // been shown yet.
        if (("_91".equals(channel) || "baidu".equals(channel) || "anzhuoshichang".equals(channel))
                && !activity.interstitialShown) {
            if (activity.interstitialAd.isLoaded()) {
                // * 广告弹出、展示
                activity.interstitialAd.showAd();
                // The flag is set only after a successful show, so a tap while the ad is loading
                // does not use up the single showing.
                activity.interstitialShown = true;
            } else {
                // * 广告未就绪, 重新加载
                Logger.w("AppX Interstitial Ad is not ready");
                // Starts a new load, so a later tap on the tab can show the ad once it is ready.
                activity.interstitialAd.loadAd();
            }
        }

    }
}
