package com.appnext.sdk.nets.util;

import com.google.android.gms.common.annotation.KeepName;

@KeepName
public interface OnLogListener {

    @KeepName
    void onLog(Exception e);
}
