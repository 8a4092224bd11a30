/*
 * On subscribe, initializes the StartApp SDK with the keys from GDPRListener.createStartApp and
 * emits a new Banner view at once, before any ad has arrived. It also stores the settings and a
 * fresh StartAppAd on the owner, the same fields the interstitial path fills. If the banner later
 * fails to receive an ad, the stream completes after that emission. A null context, null settings
 * or an exception completes it without emitting. Unlike the other subscribers, it does not write
 * owner.context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class StartAppBannerSubscriber implements ObservableOnSubscribe {
    private final StartAppIdentity owner;
    private final Context context;

    private StartAppBannerSubscriber(StartAppIdentity owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    public static ObservableOnSubscribe create (StartAppIdentity owner, Context context) {
        return new StartAppBannerSubscriber(owner, context);
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        try {
            Logger.e("banner startapp load");
            if (context != null) {
                this.owner.settings = GDPRListener.createStartApp(context);
                if (this.owner.settings != null) {
                    // Accepts any Context here, whereas the interstitial path casts to Activity.
                    StartAppSDK.init(context, this.owner.settings.developerID(), this.owner.settings.appID(), false);
                    StartAppAd.disableSplash();
                    this.owner.startAppAd = new StartAppAd(context);
                    // The banner is emitted synchronously, so subscribers get a view even if its
                    // ad later fails; onReceiveAd only logs and does not complete the stream.
                    emitter.onNext(new Banner(context, new BannerListener() {
                        @Override
                        public void onReceiveAd(View view) {
                            Logger.e("RECIBIDO");

                        }

                        @Override
                        public void onFailedToReceiveAd(View view) {
                            Logger.e("NO RECIBIDO");
                            // Completing here does not take back the view already emitted, and
                            // nothing in this code removes it from a layout it was added to.
                            emitter.onComplete();

                        }

                        @Override
                        public void onClick(View view) {
                        }
                    }));
                } else {
                    emitter.onComplete();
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
