/*
 * Loads the static interstitial held in AdMobIdentity when an Observable is subscribed, and emits
 * the owner once an ad is ready. If an ad is already loaded, or the settings are null, it emits
 * the owner at once without a new request. Load, failure and close events are also forwarded to
 * BaseAppNext.sInterstitialListener when it is set. Closing the ad starts a new load on the same
 * instance, so a later show() can find a loaded ad. Exceptions are logged and end the stream as
 * completion.
 */
package unnamed;

import android.content.Context;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.settings.models.IAdMob;
import com.appnext.sdk.nets.util.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Locale;

final class AdMobInterstitialSubscriber implements ObservableOnSubscribe {
    private final AdMobIdentity owner;
    private final Context context;

    private AdMobInterstitialSubscriber(AdMobIdentity owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    public static ObservableOnSubscribe create (AdMobIdentity owner, Context context) {
        return new AdMobInterstitialSubscriber(owner, context);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        try {
            this.owner.context = context;
            IAdMob settings = GDPRListener.createAdMob(this.owner.context);
            // True when no ad exists yet or the existing one does not report loaded; a loaded ad
            // is reused and the owner is emitted right away.
            boolean shouldLoadAd = AdMobIdentity.interstitialAd == null || !AdMobIdentity.interstitialAd.isLoaded();
            if (shouldLoadAd && settings != null) {
                Logger.e("Load IAdMob");
                // owner.context must be non-null here, or getApplicationContext throws and the
                // catch turns that into completion.
                AdMobIdentity.interstitialAd = new InterstitialAd(this.owner.context.getApplicationContext());
                AdMobIdentity.interstitialAd.setAdUnitId(settings.interstitialKey());
                AdRequest adRequest = new AdRequest.Builder().build();
                AdMobIdentity.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Logger.e("admob loaded");
                        // The stream is not completed after this emission, so it stays open after
                        // a successful load.
                        emitter.onNext(owner);
                        if (BaseAppNext.sInterstitialListener != null) {
                            BaseAppNext.sInterstitialListener.onAdLoaded(owner.placementId);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Logger.e("admob error: " + errorCode);
                        emitter.onComplete();
                        if (BaseAppNext.sInterstitialListener != null) {
                            // The numeric code becomes its decimal string, for example 3 becomes
                            // "3", which is the AdError text.
                            BaseAppNext.sInterstitialListener.onAdError(owner.placementId, new AdError(String.format(Locale.getDefault(), "%d", errorCode)));
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Requests a fresh ad on the same static instance. This listener stays
                        // attached, so that later load calls onAdLoaded again and calls onNext on
                        // this emitter.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        if (AdMobIdentity.interstitialAd != null) {
                            AdMobIdentity.interstitialAd.loadAd(adRequest);
                            if (BaseAppNext.sInterstitialListener != null) {
                                BaseAppNext.sInterstitialListener.onAdClose(owner.placementId);
                            }
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                // The listener is set before loadAd, so every callback of this request reaches it.
                AdMobIdentity.interstitialAd.loadAd(adRequest);
            } else {
                emitter.onNext(owner);
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
            emitter.onComplete();
        }
    }
}
