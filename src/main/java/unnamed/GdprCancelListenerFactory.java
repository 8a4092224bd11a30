/*
 * Cancel callback for GDPRListener that passes the context captured at creation to
 * BaseAppNext.finishAndExit when the user cancels.
 */
package unnamed;

import android.content.Context;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.gdpr.GDPRListener;

public final class GdprCancelListenerFactory implements GDPRListener.CancelListener {
    private final Context context;
    public static GDPRListener.CancelListener create (Context context) {
        return new GdprCancelListenerFactory(context);
    }
    private GdprCancelListenerFactory(Context context) {
        this.context = context;
    }

    @Override
    public final void onCancel() {
        BaseAppNext.finishAndExit(context);
    }
}
