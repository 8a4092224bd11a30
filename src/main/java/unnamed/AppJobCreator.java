package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * The JobManager's job creator. The app defines no Job, so no tag maps to one.
 */
public final class AppJobCreator implements JobCreator {
    @Nullable
    @Override
    public final Job create(@NonNull String tag) {
        return null;
    }
}
