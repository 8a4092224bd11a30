/*
 * Sets the shared flag when the consent dialog appears; with GdprDismissListener clearing it,
 * dialogShown tracks whether the dialog is on screen.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Marks the consent dialog as showing.
 */
public final class GdprShowListener implements DialogInterface.OnShowListener {
    private final GdprDialogState state;

    private GdprShowListener(GdprDialogState state) {
        this.state = state;
    }

    public static DialogInterface.OnShowListener create(GdprDialogState state) {
        return new GdprShowListener(state);
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        state.dialogShown = true;
    }
}
