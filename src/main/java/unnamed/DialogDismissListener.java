package unnamed;

import android.content.DialogInterface;

import com.appnext.sdk.nets.util.DialogHelper;

/**
 * The exit dialog's negative button: calls negative() on the helper's listener as it is when
 * clicked, since the helper sets that listener after building the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    private final DialogHelper helper;

    private DialogDismissListener(DialogHelper helper) {
        this.helper = helper;
    }

    public static DialogInterface.OnClickListener create(DialogHelper helper) {
        return new DialogDismissListener(helper);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        helper.listener.negative();
    }
}
