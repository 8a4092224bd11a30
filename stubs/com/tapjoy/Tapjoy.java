/*
 * Stand-in for the Tapjoy SDK, not the SDK: the service is not served here. connect answers later
 * on the main looper: success with a key, failure without one.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {

    public static void connect(Context context, final String sdkKey, Hashtable<String, ?> flags,
                               final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sdkKey != null && !sdkKey.isEmpty()) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }
}
