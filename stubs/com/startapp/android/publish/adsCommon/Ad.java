/*
 * Stand-in for the StartApp SDK, not the SDK: an ad with the message of its last failure.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {

    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
