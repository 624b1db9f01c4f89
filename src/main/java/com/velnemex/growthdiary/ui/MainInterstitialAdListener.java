package com.velnemex.growthdiary.ui;

import com.baidu.appx.BDInterstitialAd;
import com.orhanobut.logger.b;

class MainInterstitialAdListener implements BDInterstitialAd.InterstitialAdListener {
    final MainTabActivity activity;

    MainInterstitialAdListener(MainTabActivity activity) {
        this.activity = activity;
    }

    /**
     * Each callback only passes a fixed label with an empty argument array to b.b; no ad state
     * changes here. Showing is decided in MainTabClickListener.
     */
    @Override
    public void onAdvertisementDataDidLoadFailure() {
        // * Interstitiald广告数据加载失败时
        b.b("load failure", new Object[0]);
    }

    @Override
    public void onAdvertisementDataDidLoadSuccess() {
        // * Interstitiald广告数据加载成功时
        b.b("load success", new Object[0]);
    }

    @Override
    public void onAdvertisementViewDidClick() {
        // * Interstitiald用户点击广告内容时
        b.b("on click", new Object[0]);
    }

    @Override
    public void onAdvertisementViewDidHide() {
        // * Interstitiald关闭有关广告视图时
        b.b("on hide", new Object[0]);
    }

    @Override
    public void onAdvertisementViewDidShow() {
        // * Interstitiald弹出广告页面时
        b.b("on show", new Object[0]);
    }

    @Override
    public void onAdvertisementViewWillStartNewIntent() {
        // * 点击Interstitiald广告离开当前应用时
        b.b("leave", new Object[0]);
    }
}
