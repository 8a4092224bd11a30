package unnamed;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.gdpr.GDPRListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a list of identities to their banner views, loaded one after another in list order on the
 * main thread; identities without a banner are skipped.
 */
public final class AdViewsFunction implements Function {
    private final GDPRListener gdprListener;

    private AdViewsFunction(GDPRListener gdprListener) {
        this.gdprListener = gdprListener;
    }

    public static Function create(GDPRListener gdprListener) {
        return new AdViewsFunction(gdprListener);
    }

    @Override
    public final Object apply(Object o) {
        List views = new ArrayList<>();
        for (AdIdentity identity : (List<AdIdentity>) o) {
            Observable view = identity.loadView(gdprListener.context);
            if (view != null) {
                views.add(view.subscribeOn(AndroidSchedulers.mainThread()));
            }
        }
        // concat loads the next banner only when the previous one completes without a view, so
        // the first banner that loads is the one shown.
        return Observable.concat(views);
    }
}
