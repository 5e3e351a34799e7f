// Stand-in for AdMob's interstitial ad: AdManager only declares one.
package com.google.android.gms.ads;

public class InterstitialAd {
}
