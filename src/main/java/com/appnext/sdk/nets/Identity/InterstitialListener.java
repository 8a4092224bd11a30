package com.appnext.sdk.nets.Identity;

public interface InterstitialListener {

    void onAdLoaded(final String pId);

    void onAdError(final String pId, final Exception throwable);

    void onAdShow(final String pId);

    void onAdClose(final String pId);
}
