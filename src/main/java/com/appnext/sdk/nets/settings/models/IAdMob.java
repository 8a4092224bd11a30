package com.appnext.sdk.nets.settings.models;

/**
 * AdMob keys: the application id and the banner, interstitial and rewarded video unit ids.
 */
public interface IAdMob {

    String initializeKey();

    String bannerKey();

    String interstitialKey();

    String videoRewardKey();
}
