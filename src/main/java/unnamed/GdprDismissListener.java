package unnamed;

import android.content.DialogInterface;

/**
 * Marks the consent dialog as no longer showing, so a later preLoad may build it again.
 */
public final class GdprDismissListener implements DialogInterface.OnDismissListener {
    private final GdprDialogState state;

    private GdprDismissListener(GdprDialogState state) {
        this.state = state;
    }

    public static DialogInterface.OnDismissListener create(GdprDialogState state) {
        return new GdprDismissListener(state);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        state.dialogShown = false;
    }
}
