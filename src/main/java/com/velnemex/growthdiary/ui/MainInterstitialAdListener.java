package com.velnemex.growthdiary.ui;

import com.baidu.appx.BDInterstitialAd;
import com.orhanobut.logger.Logger;

class MainInterstitialAdListener implements BDInterstitialAd.InterstitialAdListener {
    final MainTabActivity activity;

    MainInterstitialAdListener(MainTabActivity activity) {
        this.activity = activity;
    }

    /**
     * Each callback only logs a fixed label with Logger.d; no ad state changes here. Showing is
     * decided in MainTabClickListener.
     */
    @Override
    public void onAdvertisementDataDidLoadFailure() {
        // * Interstitiald广告数据加载失败时
        Logger.d("load failure");
    }

    @Override
    public void onAdvertisementDataDidLoadSuccess() {
        // * Interstitiald广告数据加载成功时
        Logger.d("load success");
    }

    @Override
    public void onAdvertisementViewDidClick() {
        // * Interstitiald用户点击广告内容时
        Logger.d("on click");
    }

    @Override
    public void onAdvertisementViewDidHide() {
        // * Interstitiald关闭有关广告视图时
        Logger.d("on hide");
    }

    @Override
    public void onAdvertisementViewDidShow() {
        // * Interstitiald弹出广告页面时
        Logger.d("on show");
    }

    @Override
    public void onAdvertisementViewWillStartNewIntent() {
        // * 点击Interstitiald广告离开当前应用时
        Logger.d("leave");
    }
}
