package com.appnext.sdk.nets.external;

import android.content.Context;
import android.support.annotation.Nullable;

import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.settings.models.IAdMob;
import com.appnext.sdk.nets.settings.models.IParse;
import com.appnext.sdk.nets.settings.models.IStartApp;
import com.appnext.sdk.nets.settings.models.ITapJoy;

import unnamed.ApiKeys;

public class ExtCodes implements IAdMob, IParse, IStartApp, ITapJoy {

    @Nullable
    private final ApiKeys model;

    public ExtCodes(Context context) {
        model = GDPRListener.loadSettings(context);
    }


    @Override
    public String initializeKey() {
        return model != null && model.initializeKey != null ? model.initializeKey : "";
    }

    @Override
    public String interstitialKey() {
        return model != null && model.interstitialKey != null ? model.interstitialKey : "";
    }

    @Override
    public String bannerKey() {
        return model != null && model.bannerKey != null ? model.bannerKey : "";
    }

    @Override
    public String videoRewardKey() {
        return model != null && model.videoRewardKey != null ? model.videoRewardKey : "";
    }

    @Override
    public String applicationKey() {
        return model != null && model.applicationKey != null ? model.applicationKey : "";
    }

    @Override
    public String clientKey() {
        return model != null && model.clientKey != null ? model.clientKey : "";
    }

    @Override
    public String developerID() {
        return model != null && model.developerId != null ? model.developerId : "";
    }

    @Override
    public String appID() {
        return model != null && model.appId != null ? model.appId : "";
    }

    @Override
    public String tapjoy_sdk_key() {
        return model != null && model.tapjoySdkKey != null ? model.tapjoySdkKey : "";
    }
}
