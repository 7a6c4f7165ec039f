// Stand-in for Google Mobile Ads (an ad service, not rebuilt): like an ad network with nothing to
// serve, no interstitial ever loads, so the callback is never given an ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
    }

    public abstract void show(Activity activity);
}
