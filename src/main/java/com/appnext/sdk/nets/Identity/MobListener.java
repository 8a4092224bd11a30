package com.appnext.sdk.nets.Identity;

public interface MobListener {
    void onLoaded();

    void onError();
}
