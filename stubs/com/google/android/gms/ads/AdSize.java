/*
 * Stand-in for the AdMob SDK (Google Mobile Ads), not the SDK: the one banner size the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
