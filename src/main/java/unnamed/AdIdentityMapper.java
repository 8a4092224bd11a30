/*
 * Turns a list of ad identities into one Observable that runs their loads one after another in
 * list order, each subscribed on the main thread or the io scheduler according to its placement
 * id.
 */
package unnamed;

import com.appnext.sdk.nets.Identity.AdIdentity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class AdIdentityMapper implements Function {
    private final AdController loader;

    @Override
    public final Object apply(Object o) {
        List<AdIdentity> identities = (List<AdIdentity>) o;
        List observables = new ArrayList<>();
        // A null or empty list leaves no sources, so the concatenated stream completes at once
        // without emitting.
        if (identities != null && !identities.isEmpty()) {
            for (AdIdentity identity : identities) {
                // AdMob identities have to be loaded on the main thread
                if (identity.placementId.equals("admob") || identity.placementId.equals("outadmob")) {
                    observables.add(identity.load(loader.context).subscribeOn(AndroidSchedulers.mainThread()));
                    // Skips the io subscription below so each identity is loaded exactly once.
                    continue;
                }
                observables.add(identity.load(loader.context).subscribeOn(Schedulers.io()));
            }
        }
        // concat subscribes to the next load only after the previous one completes, so a load that
        // never completes holds back the rest, and an error from any load ends the whole stream.
        return Observable.concat(Observable.fromIterable(observables));
    }

    private AdIdentityMapper(AdController loader) {
        this.loader = loader;
    }

    public static Function forLoader(AdController loader) {
        return new AdIdentityMapper(loader);
    }
}
