// Stand-in for Facebook Audience Network's NativeAd (ad services are not rebuilt here): an empty type.
package com.facebook.ads;

public class NativeAd {
}
