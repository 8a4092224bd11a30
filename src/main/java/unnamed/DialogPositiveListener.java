package unnamed;

import android.content.DialogInterface;

import com.appnext.sdk.nets.util.DialogHelper;

/**
 * The exit dialog's positive button: calls positive() on the helper's listener as it is when
 * clicked, since the helper sets that listener after building the dialog.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    private final DialogHelper helper;

    private DialogPositiveListener(DialogHelper helper) {
        this.helper = helper;
    }

    public static DialogInterface.OnClickListener create(DialogHelper helper) {
        return new DialogPositiveListener(helper);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        helper.listener.positive();
    }
}
