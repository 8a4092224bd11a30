package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.Identity.AdListener;
import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shared controller of the interstitial pipeline: fetches the ads settings, loads their identities
 * in priority order and hands the first one that loads to the listener. Each getInstance call
 * switches it to the caller's context.
 */
public final class AdController {
    @Nullable
    private static AdController instance;

    @Nullable
    public AdListener listener;
    public boolean connected;
    public int requestCount;
    public Context context;
    @Nullable
    public AdIdentity currentIdentity;
    @Nullable
    public List<InterstitialPriority> identities;

    private AdController() {
    }

    public static AdController getInstance(Context context) {
        if (instance == null) {
            instance = new AdController();
        }
        instance.context = context;
        return instance;
    }

    public void reset() {
        connected = false;
        requestCount = 0;
    }

    /**
     * The splash's fetch: the loaded identity goes through AdLoadedConsumer.
     */
    public void fetchIdentities() {
        fetch(AdLoadedConsumer.create(this));
    }

    /**
     * The screens' and the exit dialog's fetch: the loaded identity goes through
     * AdLoadedConsumerAlt.
     */
    public void fetchAds() {
        fetch(AdLoadedConsumerAlt.create(this));
    }

    private void fetch(Consumer loadedConsumer) {
        try {
            // take(1): only the first identity that loads is handed on; later loads and reloads
            // are dropped.
            new ParseAdFetcher(GDPRListener.createParse(context)).fetch(context)
                    .subscribeOn(Schedulers.io())
                    .concatMap(IdentityListFunction.create(this))
                    .concatMap(AdIdentityMapper.forLoader(this))
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loadedConsumer, new Consumer() {
                        @Override
                        public void accept(Object throwable) {
                            if (listener != null) {
                                listener.onError((Throwable) throwable, "");
                            }
                        }
                    });
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    /**
     * The identities of the settings' interstitial entries, sorted by priority, unknown names
     * dropped; the sorted entries are kept in identities.
     */
    public Observable<List<AdIdentity>> loadIdentities(AdsResponse response) {
        List<AdIdentity> result = new ArrayList<>();
        try {
            identities = response.interstitialPubs;
            Collections.sort(identities);
            for (InterstitialPriority pub : identities) {
                AdIdentity identity = pub.findIdentity();
                if (identity != null) {
                    result.add(identity);
                }
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
        return Observable.just(result);
    }

    /**
     * Opens the app's page in the store app.
     */
    public static void openInStore(Context context, StorePub pub) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pub.packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }
}
