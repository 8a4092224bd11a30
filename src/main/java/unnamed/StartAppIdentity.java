/*
 * Ad source with placement id "startapp". Its settings and StartAppAd are filled by
 * StartAppInterstitialSubscriber or StartAppBannerSubscriber, and show() displays that ad. Both
 * load paths create the StartAppAd, but show() displays it only when isReady() is true and the app
 * is not exiting. Display and hide events go to BaseAppNext.sInterstitialListener as onAdShow and
 * onAdClose; clicks and failures to display are ignored.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.settings.models.IStartApp;
import com.appnext.sdk.nets.util.LogUtils;
import com.orhanobut.logger.Logger;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import io.reactivex.Observable;

public class StartAppIdentity extends AdIdentity {
	@Nullable
	IStartApp settings;
	@Nullable
	StartAppAd startAppAd;

	public StartAppIdentity() {
		this.placementId = "startapp";
	}

	@Override
	public void show() {
		try {
			if (startAppAd != null) {
				Logger.e("MOSTRAR STARTAPP SHOW");
				// If the ad is not ready or the app is exiting, the call does nothing beyond the
				// log line.
				if (startAppAd.isReady() && !BaseAppNext.sExitApp) {
					startAppAd.showAd(new AdDisplayListener() {
						@Override
						public void adHidden(Ad ad) {
							if (BaseAppNext.sInterstitialListener != null) {
								BaseAppNext.sInterstitialListener.onAdClose(placementId);
							}
						}

						@Override
						public void adDisplayed(Ad ad) {
							if (BaseAppNext.sInterstitialListener != null) {
								BaseAppNext.sInterstitialListener.onAdShow(placementId);
							}
						}

						@Override
						public void adClicked(Ad ad) {

						}

						@Override
						public void adNotDisplayed(Ad ad) {

						}
					});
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
        return Observable.create(StartAppInterstitialSubscriber.create(this, context));
    }

    @Override
    public final Observable<View> loadView(Context context) {
        // Each subscription builds a new Banner and replaces startAppAd on this instance.
        return Observable.create(StartAppBannerSubscriber.create(this, context));
    }
}
