/*
 * Stand-in for the StartApp SDK, not the SDK: the service is not served here. init only keeps the
 * app id, which the other stand-ins read to answer loaded (given) or failed (empty).
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    private static String appId;

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }

    public static boolean hasAppId() {
        return appId != null && !appId.isEmpty();
    }
}
