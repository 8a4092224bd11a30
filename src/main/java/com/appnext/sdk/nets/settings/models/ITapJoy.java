package com.appnext.sdk.nets.settings.models;

/**
 * Tapjoy key: the SDK key passed to Tapjoy.connect.
 */
public interface ITapJoy {

    String tapjoy_sdk_key();
}
