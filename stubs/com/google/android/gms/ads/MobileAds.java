/*
 * Stand-in for the AdMob SDK (Google Mobile Ads), not the SDK: the service is not served here.
 * Initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
