/*
 * Consumer that puts an emitted banner View into the given LinearLayout, replacing anything the
 * layout held, and records that layout on the GDPRListener.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.appnext.sdk.nets.gdpr.GDPRListener;

import io.reactivex.functions.Consumer;

public final class BannerSubscriber implements Consumer {
    private final GDPRListener gdprListener;
    private final LinearLayout container;

    private BannerSubscriber(GDPRListener gdprListener, LinearLayout container) {
        this.gdprListener = gdprListener;
        this.container = container;
    }
    public static Consumer create (GDPRListener gdprListener, LinearLayout container) {
        return new BannerSubscriber(gdprListener, container);
    }

    @Override
    public final void accept(Object x) {
        View view = (View) x;
        // A null item is ignored and the layout is left untouched.
        if (view != null) {
            gdprListener.layout = container;
            // Clearing first leaves the new view as the container's only child.
            if (gdprListener.layout.getChildCount() > 0) {
                gdprListener.layout.removeAllViews();
            }
            gdprListener.layout.addView(view);
        }
    }
}
