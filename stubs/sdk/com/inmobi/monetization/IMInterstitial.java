// Stand-in for InMobi's interstitial: AdManager only declares one.
package com.inmobi.monetization;

public class IMInterstitial {
}
