// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the key of AdMob's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
