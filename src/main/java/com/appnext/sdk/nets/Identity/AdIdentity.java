package com.appnext.sdk.nets.Identity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.gms.common.annotation.KeepName;

import io.reactivex.Observable;

@KeepName
public abstract class AdIdentity {

    @Nullable
    public AdListener listener;

    public String placementId = "";

    public boolean loaded = false;

    @Nullable
    public Context context;

    public abstract Observable<AdIdentity> load(Context context);

    @KeepName
    public abstract void show();

    @Nullable
    public abstract Observable<View> loadView(final Context context);
}
