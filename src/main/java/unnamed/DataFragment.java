package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.Disposable;

/**
 * Headless fragment kept across a configuration change: it holds the splash timer subscription
 * and the splash activity now showing.
 */
public final class DataFragment extends Fragment {

    @Nullable
    public Disposable subscription;

    @Nullable
    public Activity activity;

    public DataFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
