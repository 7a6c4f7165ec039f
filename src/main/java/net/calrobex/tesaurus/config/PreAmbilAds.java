/*
 * Application subclass that installs MultiDex before the app runs and keeps at most one loaded
 * interstitial ad that screens can fetch. loadInterstitialAd starts an asynchronous AdMob load
 * only while no ad is held, and the load callback stores the result in mInterstitialAd.
 * getInterstitialAd returns that held ad and starts a load when there is none.
 */
package net.calrobex.tesaurus.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import net.calrobex.tesaurus.R;

public class PreAmbilAds extends Application {
    private InterstitialAd mInterstitialAd;
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can be found once the app starts.
        MultiDex.install(this);
    }

    public synchronized void loadInterstitialAd(){
        if(mInterstitialAd==null){
            AdRequest req = new AdRequest.Builder().build();
            InterstitialAd.load(this,
                    this.getString(R.string.intersitial_ad_home),
                    req, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            Log.i("InterstitialAd","onAdLoaded");
                        }
                    });
        }else{
            Log.d("InterstitialAd","InterstitialAd has been loaded");
        }
    }

    public synchronized InterstitialAd getInterstitialAd(){
        if(mInterstitialAd==null){
            // The load finishes later on its callback, so a call made while no ad is held still
            // returns null.
            loadInterstitialAd();
        }
        return mInterstitialAd;
    }
}
