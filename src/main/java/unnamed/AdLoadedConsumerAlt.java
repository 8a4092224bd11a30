/*
 * Takes each loaded ad, records it as the controller's current identity, calls the controller's
 * listener if present and logs its placement id.
 */
package unnamed;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

public final class AdLoadedConsumerAlt implements Consumer {
    private final AdController loader;

    @Override
    public final void accept(Object o) {
        AdIdentity ad = (AdIdentity) o;
        // Assigned first, so code reached from onLoaded observes currentIdentity already pointing
        // at this ad.
        loader.currentIdentity = ad;
        if (loader.listener != null) {
            loader.listener.onLoaded(ad, ad.placementId);
        }
        Logger.e(ad.placementId+" se ha cargado");
    }

    private AdLoadedConsumerAlt(AdController loader) {
        this.loader = loader;
    }

    public static Consumer create(AdController loader) {
        return new AdLoadedConsumerAlt(loader);
    }
}
