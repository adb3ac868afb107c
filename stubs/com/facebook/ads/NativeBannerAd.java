// Stand-in for Facebook Audience Network's NativeBannerAd (ad services are not rebuilt here): an empty type.
package com.facebook.ads;

public class NativeBannerAd {
}
