// Stand-in for the Baidu AppX ad SDK (not served): no ad network, so the banner is a blank view.
package com.baidu.appx;

import android.content.Context;
import android.view.View;

public class BDBannerAd extends View {
	public interface BannerAdListener {
		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewWillStartNewIntent();
	}

	public BDBannerAd(Context context, String apiKey, String adId) {
		super(context);
	}

	public void setAdSize(int size) {
	}

	public void setAdListener(BannerAdListener listener) {
	}
}
