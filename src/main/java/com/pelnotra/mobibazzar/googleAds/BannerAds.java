/*
 * Wraps AdView creation for banner ads. loadBannerAds builds a new AdView and adds it to the given
 * container. It sends a request that registers TEST_AD_DEVICE_ID and relays every AdListener event
 * to the BannerAdListener. It also shows the container on load and hides it on failure. Each call
 * replaces mAdView, so the pause, resume and destroy methods act only on the most recent view.
 * Views from earlier calls remain in the container.
 */
package com.pelnotra.mobibazzar.googleAds;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds {

    private AdView mAdView;
    private String AdUnitId;
    private AdSize adSize;
    private Context mContext;
    private View adContainerView;
    /**
     * Static, so it is shared by every instance; when false, loadBannerAds only prints a message
     * and creates no view.
     */
    private static boolean isAdEnable = true;
    private BannerAdListener listener;

    public BannerAds(Context context, BannerAdListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void loadBannerAds(final AdSize adSize, final String AdUnitId, final View adContainerView) {
        if (isAdEnable) {
            this.adSize = adSize;
            this.AdUnitId = AdUnitId;
            this.adContainerView = adContainerView;
            System.out.println("ADS CALLING");
            mAdView = new AdView(mContext);
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(AdUnitId);
            ((RelativeLayout) adContainerView).addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(GoogleAdsConstants.TEST_AD_DEVICE_ID)
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    System.out.println("ADS onAdLoaded");
                    if (listener != null) {
                        listener.onBannerAdLoaded();
                    }
                    // The container becomes visible only after a successful load.
                    adContainerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    System.out.println("ADS onAdClosed");
                    if (listener != null) {
                        listener.onBannerAdClosed();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    System.out.println("ADS onAdFailedToLoad");
                    if (listener != null) {
                        listener.onBannerAdFailedToLoad(errorCode);
                    }
                    // The listener runs before the container is hidden, so a listener that starts
                    // another load still sees the container hidden until that load succeeds.
                    adContainerView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLeftApplication() {
                    System.out.println("ADS onAdLeftApplication");
                    if (listener != null) {
                        listener.onBannerAdLeftApplication();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (listener != null) {
                        listener.onBannerAdOpened();
                    }
                }

            });
        } else {
            System.out.println("Google Ads Disabled");
        }
    }

    public void onAdPause() {
        System.out.println("ADS onAdPause");
        // The null check covers calls made before any load, or made while ads are disabled.
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    public void onAdResume() {
        System.out.println("ADS onAdResume");
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    public void onAdDestroy() {
        System.out.println("ADS onAdDestroy");
        if (mAdView != null) {
            mAdView.destroy();
            // The listener is cleared only when a view exists; afterwards, events from that view
            // are no longer forwarded.
            listener = null;
        }
    }
}
