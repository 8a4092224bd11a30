/*
 * Handles each loaded ad by storing it as the controller's current identity, notifying the
 * controller's listener when one is set, and logging the placement id.
 */
package unnamed;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

public final class AdLoadedConsumer implements Consumer {
    private final AdController loader;

    @Override
    public final void accept(Object o) {
        AdIdentity ad = (AdIdentity) o;
        // Stored before the listener runs, so the listener already sees this ad as current.
        loader.currentIdentity = ad;
        if (loader.listener != null) {
            loader.listener.onLoaded(ad, ad.placementId);
        }
        Logger.e(ad.placementId+" se ha cargado");
    }

    private AdLoadedConsumer(AdController loader) {
        this.loader = loader;
    }

    public static Consumer create(AdController loader) {
        return new AdLoadedConsumer(loader);
    }
}
