package unnamed;

import android.app.Activity;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.Identity.AdListener;

/**
 * When an interstitial loads during the splash, stops the six-second timer, shows the ad and
 * finishes the splash (the fragment's current activity if set, else the one given).
 */
public final class SplashAdListener implements AdListener {
    private final DataFragment fragment;
    private final Activity activity;

    public SplashAdListener(DataFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onLoaded(AdIdentity adIdentity, String pId) {
        if (fragment.subscription != null) {
            fragment.subscription.dispose();
        }
        adIdentity.show();
        if (fragment.activity != null) {
            fragment.activity.finish();
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onError(Throwable throwable, String pId) {
    }
}
