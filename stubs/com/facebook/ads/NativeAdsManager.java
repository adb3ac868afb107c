// Stand-in for Facebook Audience Network's NativeAdsManager (ad services are not rebuilt here): an empty type.
package com.facebook.ads;

public class NativeAdsManager {
}
