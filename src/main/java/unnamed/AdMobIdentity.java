/*
 * Ad source with placement id "admob" that shows a shared interstitial and returns Observables
 * that load it or a banner through the two subscriber classes. The interstitial is static, so
 * every instance shares the one ad that AdMobInterstitialSubscriber creates and reloads.
 * bannerView belongs to each instance and is filled by AdMobBannerSubscriber.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.util.LogUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

public class AdMobIdentity extends AdIdentity {
    /**
     * Static, so a loaded ad outlives any one identity; the subscriber reuses it instead of
     * loading again while it reports loaded.
     */
    @Nullable
    static InterstitialAd interstitialAd;
    @Nullable
    AdView bannerView;

    public AdMobIdentity() {
        this.placementId = "admob";
    }

    @Override
    public void show() {
        try {
            // Shows only when an ad is loaded and the app is not exiting; otherwise the call does
            // nothing.
            if (interstitialAd != null && interstitialAd.isLoaded() && !BaseAppNext.sExitApp) {
                Logger.e("Show IAdMob");
                interstitialAd.show();
                if (BaseAppNext.sInterstitialListener != null) {
                    BaseAppNext.sInterstitialListener.onAdShow(placementId);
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
        // Nothing loads until the returned Observable is subscribed, and each subscription runs
        // the subscriber again.
        return Observable.create(AdMobInterstitialSubscriber.create(this, context));
    }


    @Override
    public final Observable<View> loadView(Context context) {
        return Observable.create(AdMobBannerSubscriber.create(this, context));
    }
}
