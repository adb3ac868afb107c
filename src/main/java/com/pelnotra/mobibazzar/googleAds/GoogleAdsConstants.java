/*
 * Holds AdMob identifier strings shared by the ad classes. BannerAds and InterstitialsAds add
 * TEST_AD_DEVICE_ID to every request. WithdrawPaymentFragment loads
 * VIDEO_CONTENT_DETAILS_BANNER_ADS_ID_01 first and falls back to DASHBOARD_BANNER_ADS_ID.
 */
package com.pelnotra.mobibazzar.googleAds;

public class GoogleAdsConstants {
    public static final String TEST_AD_DEVICE_ID = "YOUR_TEST_DEVICE_ID";
    public static final String GOOGLE_ADS_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String INTERSTITIAL_ADS_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String DIALOG_BOX_ADS_ID = "YOUR_DIALOG_BOX_AD_UNIT_ID";
    /**
     * Holds the same string as INTERSTITIAL_ADS_ID, so both names request the same unit.
     */
    public static final String INTS_TAB_YOUTUBE_ADS_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String DASHBOARD_BANNER_ADS_ID = "YOUR_DASHBOARD_BANNER_AD_UNIT_ID";
    public static final String VIDEO_CONTENT_DETAILS_BANNER_ADS_ID_01 = "YOUR_VIDEO_CONTENT_DETAILS_BANNER_AD_UNIT_ID_01";
    public static final String VIDEO_CONTENT_DETAILS_BANNER_ADS_ID_02 = "YOUR_VIDEO_CONTENT_DETAILS_BANNER_AD_UNIT_ID_02";
    public static final String VIDEO_CONTENT_DETAILS_BANNER_ADS_ID_03 = "YOUR_VIDEO_CONTENT_DETAILS_BANNER_AD_UNIT_ID_03";
    public static final String VIDEO_LIST_DASHBOARD_BANNER_ADS_ID = "YOUR_VIDEO_LIST_DASHBOARD_BANNER_AD_UNIT_ID";
    public static final String SAMPLE_BANNER_ADS_ID = "ca-app-pub-3940256099942544/6300978111";
}
