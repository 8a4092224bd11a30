package unnamed;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

/**
 * Shared state of the consent dialog: whether it is showing, and the banner layout saved before
 * consent, which is handed to the accept listener.
 */
public final class GdprDialogState {
    private static final GdprDialogState INSTANCE = new GdprDialogState();

    public boolean dialogShown;

    @Nullable
    public LinearLayout layout;

    private GdprDialogState() {
    }

    public static GdprDialogState getInstance() {
        return INSTANCE;
    }
}
