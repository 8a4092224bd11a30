package unnamed;

import com.appnext.sdk.nets.gdpr.GDPRListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps the settings to their banner identities while consent ("GDPR") is stored; without consent
 * it yields an empty Observable.
 */
public final class GdprStatusFunction implements Function {
    private final GDPRListener gdprListener;

    private GdprStatusFunction(GDPRListener gdprListener) {
        this.gdprListener = gdprListener;
    }

    public static Function create(GDPRListener gdprListener) {
        return new GdprStatusFunction(gdprListener);
    }

    @Override
    public final Object apply(Object o) {
        if ((boolean) PreferenceMessage.getPref(gdprListener.context, "GDPR", Boolean.class)) {
            return gdprListener.loadAds((AdsResponse) o);
        }
        return Observable.empty();
    }
}
