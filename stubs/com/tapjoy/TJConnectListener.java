/*
 * Stand-in for the Tapjoy SDK, not the SDK: the connect callbacks.
 */
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
