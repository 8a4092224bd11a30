/*
 * Loads a StartApp interstitial for the owner when an Observable is subscribed. It writes
 * owner.context and settings, initializes the SDK, creates a StartAppAd and emits the owner when
 * an ad is received. A load starts only when the settings exist and the owner's listener field is
 * null; otherwise it emits the owner at once without loading. Receive and failure events are also
 * forwarded to BaseAppNext.sInterstitialListener, and any exception is logged and becomes
 * completion.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class StartAppInterstitialSubscriber implements ObservableOnSubscribe {
    private final StartAppIdentity owner;
    private final Context context;

    private StartAppInterstitialSubscriber(StartAppIdentity owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    public static ObservableOnSubscribe create (StartAppIdentity owner, Context context) {
        return new StartAppInterstitialSubscriber(owner, context);
    }

    @Override
    public final void subscribe(final ObservableEmitter emitter) throws Exception {
        try {
            this.owner.context = context;
            if (this.owner.context != null) {
                this.owner.settings = GDPRListener.createStartApp(context);
                // With null settings or a listener already set, the else branch emits the owner at
                // once; show() may then find startAppAd null or not ready and do nothing.
                if (this.owner.settings != null && this.owner.listener==null) {
                    Logger.e("Keys STARTAPP: " + this.owner.settings.appID() + " | " + this.owner.settings.developerID());
                    // The cast needs an Activity; any other Context throws ClassCastException,
                    // which the catch below turns into completion.
                    StartAppSDK.init((Activity) context, this.owner.settings.developerID(), this.owner.settings.appID(), false);
                    StartAppAd.disableSplash();
                    this.owner.startAppAd = new StartAppAd(context);
                    this.owner.startAppAd.loadAd(new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            Logger.e("startapp loaded");
                            // The stream stays open after this emission; only a failure or an
                            // exception completes it.
                            emitter.onNext(owner);
                            if (BaseAppNext.sInterstitialListener != null) {
                                BaseAppNext.sInterstitialListener.onAdLoaded(owner.placementId);
                            }
                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                            // The failure message is logged and also becomes the AdError text
                            // passed to the listener.
                            Logger.e("Native STARTAPP ERROR: " + ad.getErrorMessage());
                            emitter.onComplete();
                            if (BaseAppNext.sInterstitialListener != null) {
                                BaseAppNext.sInterstitialListener.onAdError(owner.placementId, new AdError(ad.getErrorMessage()));
                            }
                        }
                    });
                } else {
                    emitter.onNext(owner);
                }
            } else {
                emitter.onComplete();
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
            emitter.onComplete();
        }
    }
}
