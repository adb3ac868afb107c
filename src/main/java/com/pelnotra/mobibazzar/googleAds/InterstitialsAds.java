/*
 * Loads one interstitial ad and shows it as soon as its onAdLoaded callback fires, with no
 * separate call to display it. Each call to loadInterstitialAds replaces the held InterstitialAd.
 * Requests register TEST_AD_DEVICE_ID, as BannerAds does.
 */
package com.pelnotra.mobibazzar.googleAds;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialsAds {
    private InterstitialAd interstitial;
    private Context mContext;

    private static boolean isAdEnable = true;

    public InterstitialsAds(Context context) {
        this.mContext = context;
    }

    public void loadInterstitialAds(final String AdUnitId) {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(GoogleAdsConstants.TEST_AD_DEVICE_ID)
                .build();
        interstitial = new InterstitialAd(mContext);
        interstitial.setAdUnitId(AdUnitId);
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    private void displayInterstitial() {
        // show is only called when the ad reports it is loaded, which is rechecked here even
        // though onAdLoaded triggered the call.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
