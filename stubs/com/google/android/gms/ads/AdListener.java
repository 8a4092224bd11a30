/*
 * Stand-in for the AdMob SDK (Google Mobile Ads), not the SDK: the ad callbacks, each a no-op.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
