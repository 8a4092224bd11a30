package com.appnext.sdk.nets.util;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import unnamed.LogListenerDelegate;

@Keep
public class LogUtils {

    @Nullable
    @Keep
    private static LogUtils instance;

    @Keep
    private OnLogListener listener;

    private LogUtils() {
        listener = LogListenerDelegate.getInstance();
    }

    @Keep
    public static LogUtils getInstance() {
        if (instance == null) {
            instance = new LogUtils();
        }
        return instance;
    }

    @Keep
    public OnLogListener getListener() {
        return listener;
    }

    @Keep
    public void setListener(OnLogListener listener) {
        this.listener = listener;
    }

    public static void ignoreLog(Exception e) {

    }
}
