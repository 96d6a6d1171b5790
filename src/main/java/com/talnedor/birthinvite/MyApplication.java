package com.talnedor.birthinvite;

import android.app.Application;

import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application {
    // The category list's URL, from the categories_url setting.
    public static String CategoriesImageJson;
    private static MyApplication instance;
    public InterstitialAd mInterstitialAd;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CategoriesImageJson = getString(R.string.categories_url);
        mInterstitialAd = new InterstitialAd(this);
        LoadAds();
    }

    // Shows the interstitial only when one is loaded, and tells whether it did.
    public boolean requestNewInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    public void LoadAds() {
        mInterstitialAd.loadAd();
    }
}
