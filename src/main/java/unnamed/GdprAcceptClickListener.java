/*
 * Builds the click handler for the consent dialog's Ok button, binding the shared dialog state, a
 * context for the preference write and the listener that receives the layout.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.appnext.sdk.nets.gdpr.GDPRListener;

/**
 * The consent dialog's Ok: stores "GDPR" as true, then hands the saved banner layout to the
 * accept listener.
 */
public final class GdprAcceptClickListener implements DialogInterface.OnClickListener {
    private final GdprDialogState state;
    private final Context context;
    private final GDPRListener.AcceptListener acceptListener;

    private GdprAcceptClickListener(GdprDialogState state, Context context, GDPRListener.AcceptListener acceptListener) {
        this.state = state;
        this.context = context;
        this.acceptListener = acceptListener;
    }

    public static DialogInterface.OnClickListener create(GdprDialogState state, Context context, GDPRListener.AcceptListener acceptListener) {
        return new GdprAcceptClickListener(state, context, acceptListener);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The flag is written before onAccept runs, and apply() updates the in-memory preferences
        // at once, so a read of "GDPR" made from the accept listener already sees true.
        PreferenceMessage.putPref(context, "GDPR", true);
        // state.layout is read at click time, so a layout stored after the dialog was built is
        // still the one passed; it may be null.
        acceptListener.onAccept(state.layout);
    }
}
