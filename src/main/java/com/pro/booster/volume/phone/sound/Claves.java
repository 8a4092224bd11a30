/*
 * Supplies the SDK keys by implementing four key-provider interfaces. Each method returns a fixed
 * string literal, and the class holds no state, so every call gives the same value.
 */
package com.pro.booster.volume.phone.sound;

import com.appnext.sdk.nets.settings.models.IAdMob;
import com.appnext.sdk.nets.settings.models.IParse;
import com.appnext.sdk.nets.settings.models.IStartApp;
import com.appnext.sdk.nets.settings.models.ITapJoy;

public class Claves implements IAdMob, IParse, IStartApp, ITapJoy {

    @Override
    public String initializeKey() {
        return "YOUR_ADMOB_APP_ID";
    }

    @Override
    public String bannerKey() {
        return "YOUR_ADMOB_BANNER_UNIT_ID";
    }

    @Override
    public String interstitialKey() {
        return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    }

    @Override
    public String videoRewardKey() {
        return "";
    }

    @Override
    public String appID() {
        return "YOUR_STARTAPP_APP_ID";
    }

    @Override
    public String developerID() {
        return "YOUR_STARTAPP_DEVELOPER_ID";
    }

    @Override
    public String tapjoy_sdk_key() {
        return "YOUR_TAPJOY_SDK_KEY";
    }

    @Override
    public String applicationKey() {
        return "YOUR_PARSE_APPLICATION_KEY";
    }

    @Override
    public String clientKey() {
        return "YOUR_PARSE_CLIENT_KEY";
    }
}
