/*
 * Builds a standard-size banner view for an AdMobIdentity when an Observable is subscribed, using
 * the banner unit id from the settings that GDPRListener.createAdMob returns. The view is stored
 * on the owner's bannerView and emitted only once the ad loads. A null context, null settings, a
 * failed load or any exception instead completes the stream without a value, so subscribers see
 * either one view or an empty sequence. The owner's context field is overwritten on every
 * subscribe.
 */
package unnamed;

import android.content.Context;

import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.settings.models.IAdMob;
import com.appnext.sdk.nets.util.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class AdMobBannerSubscriber implements ObservableOnSubscribe {
    private final AdMobIdentity owner;
    private final Context context;

    private AdMobBannerSubscriber(AdMobIdentity owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    public static ObservableOnSubscribe create (AdMobIdentity owner, Context context) {
        return new AdMobBannerSubscriber(owner, context);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        try {
            this.owner.context = context;
            if (context != null) {
                IAdMob settings =
                        GDPRListener.createAdMob(this.owner.context.getApplicationContext());
                if (settings != null) {
                    this.owner.bannerView = new AdView(this.owner.context);
                    this.owner.bannerView.setAdSize(AdSize.BANNER);
                    this.owner.bannerView.setAdUnitId(settings.bannerKey());
                    AdRequest adRequest = new AdRequest.Builder().build();
                    this.owner.bannerView.loadAd(adRequest);
                    // The listener is attached after loadAd and emits from the ad callback, not
                    // from subscribe, so the stream stays open until the ad loads or fails.
                    this.owner.bannerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Emits whatever view the owner's bannerView field holds when the
                            // callback runs.
                            emitter.onNext(owner.bannerView);
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Failure is reported as completion, not onError, so downstream error
                            // handlers are not invoked.
                            emitter.onComplete();
                            super.onAdFailedToLoad(errorCode);
                        }
                    });
                } else {
                    emitter.onComplete();
                }
            } else {
                emitter.onComplete();
            }
        } catch (Exception e) {
            // The exception is logged only when a log listener is registered; it is swallowed
            // either way.
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
            emitter.onComplete();
        }
    }
}
