/*
 * Base activity that, as it is created, registers itself as the shared interstitial listener and
 * runs the counted interstitial flow. Subclasses can place a banner in a LinearLayout. When the
 * activity is destroyed while it is still the shared listener, the shared ad state is torn down.
 * The ad callbacks are empty hooks that subclasses can override.
 */
package com.appnext.sdk.nets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.appnext.sdk.nets.Identity.InterstitialListener;
import com.appnext.sdk.nets.util.LogUtils;
import com.orhanobut.logger.Logger;

public class ActivityBaseAppNext extends AppCompatActivity implements InterstitialListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before interstitialWithCount so the static listener points at this
        // activity before any ad request starts. destroy() clears it again later.
        BaseAppNext.sInterstitialListener = this;
        BaseAppNext.interstitialWithCount(this);
    }

    /**
     * Establecer el linearlayout para mostrar el banner en la actividad
     */
    public void setBanner(int id) {
        // A failed lookup or cast, such as an id that names a view that is not a LinearLayout,
        // goes to the LogUtils listener when one is set and is otherwise dropped.
        try {
            LinearLayout layout = findViewById(id);
            setBanner(layout);
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    /**
     * Establecer el linearlayout para mostrar el banner en la actividad
     */
    public void setBanner(LinearLayout layout) {
        BaseAppNext.banner(this, layout);
    }

    @Override
    protected void onDestroy() {
        Logger.e("Destroy");
        // Shared SDK state, including any open exit dialog, is released before the activity itself
        // is torn down, unless a screen opened from this one has already registered itself.
        if (BaseAppNext.sInterstitialListener == this) {
            BaseAppNext.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAdClose(String placementID) {

    }

    @Override
    public void onAdError(String placementID, Exception e) {

    }

    @Override
    public void onAdLoaded(String placementID) {

    }

    @Override
    public void onAdShow(String placementID) {

    }

}
