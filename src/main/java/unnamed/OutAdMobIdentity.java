/*
 * Interstitial-only ad source with placement id "outadmob". Its ad object belongs to each
 * instance, unlike AdMobIdentity's static one, and is created by OutAdMobInterstitialSubscriber.
 * show() displays the ad only when it reports loaded, and neither checks sExitApp nor notifies
 * sInterstitialListener. loadView returns null, so callers must check the result before
 * subscribing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.util.LogUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

public class OutAdMobIdentity extends AdIdentity {
    @Nullable
    InterstitialAd interstitialAd;

    public OutAdMobIdentity() {
        this.placementId = "outadmob";
    }

    @Override
    public void show() {
        try {
            if (interstitialAd != null) {
                Logger.e("SHOW, Loaded? : " + interstitialAd.isLoaded());
                if (interstitialAd.isLoaded()) {
                    Logger.e("Show IAdMob");
                    interstitialAd.show();
                }

            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    @Override
    public final Observable<AdIdentity> load(Context context) {
        return Observable.create(OutAdMobInterstitialSubscriber.create(this, context));
    }

    @Nullable
    @Override
    public final Observable<View> loadView(Context context) {
        return null;
    }
}
