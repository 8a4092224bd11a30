/*
 * Turns a class name into a cold Observable. Each subscription builds a Parse query with the given
 * cache policy, stores it and a timer on the shared ParseAdFetcher, starts the timer, and asks for
 * the first object in the background. The timer and the query callback each lead to an emission.
 * The callback's result goes through ParseAdFetcher.handleQueryResult together with the resolved
 * column name.
 */
package unnamed;

import android.content.Context;

import com.appnext.sdk.nets.db.controller.ThreadTimeout;
import com.appnext.sdk.nets.settings.GlobalSettings;
import com.appnext.sdk.nets.util.LogUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Maps the settings class name to an Observable that queries its first object and hands it to
 * ParseAdFetcher.handleQueryResult. A timeout, or any failure, emits the empty response.
 */
public final class SettingsQueryFunction implements Function {
    /**
     * How long the query may take before the empty response is emitted.
     */
    private static final long TIMEOUT_MS = 30000L;

    /**
     * The query and timer are written onto this shared fetcher, so a second subscription replaces
     * the references the first one stored.
     */
    private final ParseAdFetcher fetcher;
    private final Context context;
    private final ParseQuery.CachePolicy policy;

    private SettingsQueryFunction(ParseAdFetcher fetcher, Context context, ParseQuery.CachePolicy policy) {
        this.fetcher = fetcher;
        this.context = context;
        this.policy = policy;
    }

    public static Function create(ParseAdFetcher fetcher, Context context, ParseQuery.CachePolicy policy) {
        return new SettingsQueryFunction(fetcher, context, policy);
    }

    @Override
    public final Object apply(final Object className) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                try {
                    // Parse throws here when it was not initialized.
                    fetcher.query = ParseQuery.getQuery((String) className);
                    fetcher.query.setCachePolicy(policy);
                    // The value is resolved synchronously with blockingGet before the query is
                    // issued, so the callback captures a ready value.
                    final String columnName = (String) AppSettings.resolve(GlobalSettings.COLUMN_NAME_OB).blockingGet();
                    fetcher.timeout = new ThreadTimeout(context);
                    fetcher.timeout.delayMs = TIMEOUT_MS;
                    fetcher.timeout.listener = new ThreadTimeout.OnThreadTimeoutListener() {
                        @Override
                        public void onComplete() {
                            // This emits but does not complete the emitter.
                            emitter.onNext(AdsResponse.empty());
                        }
                    };
                    // The timer starts before the query is issued, so the time limit also covers
                    // the time spent in getFirstInBackground.
                    fetcher.timeout.start();
                    fetcher.query.getFirstInBackground(new GetCallback<ParseObject>() {
                        @Override
                        public void done(ParseObject object, ParseException e) {
                            ParseAdFetcher.handleQueryResult(fetcher, emitter, columnName, object, e);
                        }
                    });
                } catch (Exception e) {
                    // The exception is logged only when LogUtils has a listener.
                    if (LogUtils.getInstance().getListener() != null) {
                        LogUtils.getInstance().getListener().onLog(e);
                    }
                    // Instead of receiving an error, the subscriber gets the empty response, so
                    // the pipeline continues with no ads.
                    emitter.onNext(AdsResponse.empty());
                }
            }
        });
    }
}
