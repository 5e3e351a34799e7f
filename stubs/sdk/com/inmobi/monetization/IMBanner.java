// Stand-in for InMobi's banner: AdManager only declares one.
package com.inmobi.monetization;

public class IMBanner {
}
