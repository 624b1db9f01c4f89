// Stand-in for the Baidu AppX ad SDK (not served): no ad network, so a load always succeeds and
// the ad shown is a blank dialog.
package com.baidu.appx;

import android.app.Dialog;
import android.content.Context;

public class BDInterstitialAd {
	public interface InterstitialAdListener {
		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewDidHide();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewWillStartNewIntent();
	}

	private final Context context;
	private InterstitialAdListener listener;
	private boolean loaded;

	public BDInterstitialAd(Context context, String apiKey, String adId) {
		this.context = context;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		listener = adListener;
	}

	public void loadAd() {
		loaded = true;
		listener.onAdvertisementDataDidLoadSuccess();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void showAd() {
		loaded = false;
		new Dialog(context).show();
		listener.onAdvertisementViewDidShow();
	}
}
