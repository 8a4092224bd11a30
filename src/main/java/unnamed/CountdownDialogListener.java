package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/**
 * Counts the exit dialog's positive button down from "3..." once a second on the main looper; the
 * button stays disabled until the count ends, then reads "YES" and confirms.
 */
public final class CountdownDialogListener implements DialogInterface.OnShowListener {
    private static final CountdownDialogListener INSTANCE = new CountdownDialogListener();

    private CountdownDialogListener() {
    }

    public static DialogInterface.OnShowListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.setEnabled(false);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Tick(handler, button, 3), 1000L);
    }

    /**
     * One second of the count: "2...", "1...", then "YES" with the button enabled.
     */
    private static final class Tick implements Runnable {
        private final Handler handler;
        private final Button button;
        private int count;

        private Tick(Handler handler, Button button, int count) {
            this.handler = handler;
            this.button = button;
            this.count = count;
        }

        @Override
        public final void run() {
            count--;
            if (count > 0) {
                button.setText(count + "...");
                handler.postDelayed(this, 1000L);
            } else {
                button.setText("YES");
                button.setEnabled(true);
            }
        }
    }
}
