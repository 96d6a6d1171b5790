// Stand-in for Google Mobile Ads' InterstitialAd, an ad service that is not rebuilt here.
// No ad server exists, so no ad ever loads and the app always takes its no-ad branch.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
