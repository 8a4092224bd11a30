package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.orhanobut.logger.LogStrategy;

/**
 * Writes each Logger line to logcat, alternating the tag between "tag" and "tag " so that logcat
 * does not fold identical consecutive lines.
 */
public final class AlternatingLogStrategy implements LogStrategy {
    private boolean alternate;

    @Override
    public final void log(int priority, @Nullable String tag, @NonNull String message) {
        alternate = !alternate;
        Log.println(priority, alternate ? tag : tag + " ", message);
    }
}
