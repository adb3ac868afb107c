/*
 * Receives the ad events that BannerAds forwards from its AdView.
 */
package com.pelnotra.mobibazzar.googleAds;

public interface BannerAdListener {

    void onBannerAdClosed();

    void onBannerAdFailedToLoad(int errorCode);

    void onBannerAdLeftApplication();

    void onBannerAdLoaded();

    void onBannerAdOpened();

}
