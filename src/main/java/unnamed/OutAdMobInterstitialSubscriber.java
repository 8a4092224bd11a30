/*
 * Creates a new interstitial on the owner at each subscription, using the unit id from
 * GDPRListener.createAdMob, and starts loading it. When the ad loads, it sets the owner's loaded
 * flag and emits the owner. A failed load, null settings or any exception completes the stream
 * without a value; no global listener is told, and exceptions are not logged.
 */
package unnamed;

import android.content.Context;

import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.settings.models.IAdMob;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.logger.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class OutAdMobInterstitialSubscriber implements ObservableOnSubscribe {
    private final OutAdMobIdentity owner;
    private final Context context;

    private OutAdMobInterstitialSubscriber(OutAdMobIdentity owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public static ObservableOnSubscribe create(OutAdMobIdentity owner, Context context) {
        return new OutAdMobInterstitialSubscriber(owner, context);
    }

    @Override
    public final void subscribe(final ObservableEmitter emitter) throws Exception {
        Logger.e("Load IAdMob");
        try {
            this.owner.context = context;
            IAdMob settings = GDPRListener.createAdMob(this.owner.context);
            if (settings != null) {
                // Replaces any ad the owner held before, even one already loaded, and builds it
                // with owner.context rather than the application context.
                this.owner.interstitialAd = new InterstitialAd(this.owner.context);
                this.owner.interstitialAd.setAdUnitId(settings.interstitialKey());
                AdRequest adRequest = new AdRequest.Builder().build();
                this.owner.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Set before emitting, so a subscriber that reads loaded inside onNext
                        // sees true.
                        owner.loaded=true;
                        emitter.onNext(owner);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error code is dropped; downstream, a failure looks the same as an
                        // empty result.
                        emitter.onComplete();
                    }

                    @Override
                    public void onAdClosed() {
                        AdRequest adRequest = new AdRequest.Builder().build();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                this.owner.interstitialAd.loadAd(adRequest);
            } else {
                emitter.onComplete();
            }
        } catch (Exception e) {
            emitter.onComplete();
        }
    }
}
