package unnamed;

import android.util.Log;

import com.appnext.sdk.nets.util.OnLogListener;

/**
 * Default listener of LogUtils: writes each caught exception, with its stack trace, to logcat.
 */
public final class LogListenerDelegate implements OnLogListener {
    private static final LogListenerDelegate INSTANCE = new LogListenerDelegate();

    private LogListenerDelegate() {
    }

    public static OnLogListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final void onLog(Exception e) {
        Log.e("BaseAppNext", "Caught exception", e);
    }
}
