/*
 * Banner ad listener for the video list. Every Baidu AppX banner callback is left empty, so load,
 * show, click and leave events change nothing on the screen.
 */
package com.velnemex.growthdiary.ui;

import com.baidu.appx.BDBannerAd;

// 百度移动联盟AppX 视频Tab广告条监听接口
class VideoBannerAdListener implements BDBannerAd.BannerAdListener {
    final VideoListActivity activity;

    VideoBannerAdListener(VideoListActivity activity) {
        this.activity = activity;
    }

    /**
     * Load failure is ignored; no retry or fallback runs from here.
     */
    @Override
    public void onAdvertisementDataDidLoadFailure() {
    }

    @Override
    public void onAdvertisementDataDidLoadSuccess() {
    }

    @Override
    public void onAdvertisementViewDidClick() {
    }

    @Override
    public void onAdvertisementViewDidShow() {
    }

    @Override
    public void onAdvertisementViewWillStartNewIntent() {
    }
}
