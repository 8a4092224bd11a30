/*
 * Accept callback for GDPRListener that starts the ad request through BaseAppNext.requestAds,
 * using the context captured at creation and the layout that the callback supplies.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.gdpr.GDPRListener;

public final class GdprAcceptListenerFactory implements GDPRListener.AcceptListener {
    private final Context context;
    public static GDPRListener.AcceptListener create (Context context) {
        return new GdprAcceptListenerFactory(context);
    }


    private GdprAcceptListenerFactory(Context context) {
        this.context = context;
    }

    @Override
    public final void onAccept(LinearLayout container) {
        BaseAppNext.requestAds(context, container);
    }
}
