package com.appnext.sdk.nets.db.controller;

import android.content.Context;

import com.appnext.sdk.nets.util.LogUtils;

public class ThreadTimeout extends Thread {

    public long delayMs = 0;
    public OnThreadTimeoutListener listener;
    public boolean cancelled;
    private Context context;

    public ThreadTimeout(Context context) {
        this.context = context;
        cancelled = false;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
            if (listener != null && !cancelled) {
                listener.onComplete();
            }
        } catch (Exception e) {
            LogUtils.getInstance().getListener().onLog(e);
        }
    }

    public interface OnThreadTimeoutListener {
        void onComplete();
    }
}
