/*
 * Base activity for an entry screen. As it is created, it registers as the shared interstitial
 * listener and runs preLoad, which shows the consent dialog or starts setup and the splash.
 * Subclasses can place a banner. Back presses open the exit dialog instead of closing the screen,
 * and destroying the activity tears down shared ad state.
 */
package com.appnext.sdk.nets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.appnext.sdk.nets.Identity.InterstitialListener;
import com.appnext.sdk.nets.util.LogUtils;
import com.orhanobut.logger.Logger;

public class MainBaseAppNext extends AppCompatActivity implements InterstitialListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned before preLoad so the static listener already points at this activity.
        BaseAppNext.sInterstitialListener = this;
        BaseAppNext.preLoad(this);
    }

    public void setBanner(int id) {
        // Only ClassCastException is caught here, so any other failure from the lookup or from
        // banner setup propagates to the caller.
        try {
            LinearLayout layout = findViewById(id);
            setBanner(layout);
        } catch (ClassCastException cE) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(cE);
            }
        }
    }

    public void setBanner(LinearLayout layout) {
        BaseAppNext.banner(this, layout);
    }

    @Override
    protected void onDestroy() {
        Logger.e("Destroy");
        // Releases shared SDK state, including any open exit dialog, before the activity is torn
        // down, unless a screen opened from this one has already registered itself.
        if (BaseAppNext.sInterstitialListener == this) {
            BaseAppNext.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces default back navigation: the screen closes only when the exit dialog is
        // confirmed, and that confirmation ends the process.
        BaseAppNext.exitApp(this);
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
