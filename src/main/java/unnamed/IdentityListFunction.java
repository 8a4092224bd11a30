/*
 * Picks one of two ways to turn the response into identities. With external settings off, it
 * builds the list here from the interstitial priorities; with them on, it delegates to
 * AdController.loadIdentities.
 */
package unnamed;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.settings.GlobalSettings;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Maps a fetched AdsResponse to an Observable of ad identities.
 */
public final class IdentityListFunction implements Function {
    private final AdController loader;

    private IdentityListFunction(AdController loader) {
        this.loader = loader;
    }


    public static Function create(AdController loader) {
        return new IdentityListFunction(loader);
    }

    @Override
    public final Object apply(Object x) {
        Observable finalResult = null;
        if (!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            // The loader now refers to the response's own list, so the sort below reorders both,
            // following InterstitialPriority's natural ordering.
            this.loader.identities = ((AdsResponse)x).interstitialPubs;
            Collections.sort(this.loader.identities);

            ArrayList<AdIdentity> result = new ArrayList<>();
            for (InterstitialPriority pub : this.loader.identities) {
                AdIdentity identity = pub.findIdentity();
                // Priorities whose findIdentity returns null are skipped, so the result can be
                // shorter than the input or empty.
                if (identity != null) {
                    result.add(identity);
                }
            }
            // Emits the whole list as a single item, not each identity separately.
            finalResult = Observable.just(result);
        } else {
            finalResult = this.loader.loadIdentities((AdsResponse)x);
        }
        return finalResult;
    }

}
