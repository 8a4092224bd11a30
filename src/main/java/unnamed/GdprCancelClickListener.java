/*
 * Builds the consent dialog's close handler as a View click listener, since it is set on a view
 * inside the dialog's layout rather than on one of the dialog's own buttons.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.appnext.sdk.nets.gdpr.GDPRListener;

/**
 * The consent dialog's close button: dismisses the dialog, then calls the cancel listener.
 */
public final class GdprCancelClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final GDPRListener.CancelListener cancelListener;

    private GdprCancelClickListener(Dialog dialog, GDPRListener.CancelListener cancelListener) {
        this.dialog = dialog;
        this.cancelListener = cancelListener;
    }

    public static View.OnClickListener create(Dialog dialog, GDPRListener.CancelListener cancelListener) {
        return new GdprCancelClickListener(dialog, cancelListener);
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before onCancel, so the cancel listener does not have to close
        // it.
        dialog.dismiss();
        cancelListener.onCancel();
    }
}
