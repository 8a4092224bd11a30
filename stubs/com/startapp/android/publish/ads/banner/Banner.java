/*
 * Stand-in for the StartApp SDK, not the SDK: a banner that shows the word "Ad" and answers later
 * on the main looper: received with an app id from StartAppSDK.init, failed without one.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends TextView {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        setText("Ad");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (StartAppSDK.hasAppId()) {
                    listener.onReceiveAd(Banner.this);
                } else {
                    listener.onFailedToReceiveAd(Banner.this);
                }
            }
        });
    }
}
