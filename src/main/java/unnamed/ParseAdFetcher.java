/*
 * Fetches an ads response from Parse. The settings query class name is resolved first, then a
 * function built from this fetcher runs the query with a cache-else-network policy. The callbacks
 * here turn the query result into AdsResponse values on the emitter. The query-result handler
 * either starts a background download of the object's attached file or emits an empty response,
 * and the stream handler decodes that file as UTF-8 JSON. Failures go to the LogUtils listener
 * when one is set and reach the emitter only as empty responses, never as errors.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.appnext.sdk.nets.db.controller.ThreadTimeout;
import com.appnext.sdk.nets.settings.GlobalSettings;
import com.appnext.sdk.nets.settings.models.IParse;
import com.appnext.sdk.nets.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class ParseAdFetcher {
    /**
     * Not assigned in this class; handleDataStream marks it cancelled once a real response has
     * been parsed.
     */
    ThreadTimeout timeout;
    /**
     * Not assigned in this class; read only to log whether a cached result exists.
     */
    ParseQuery<ParseObject> query;
    private IParse parser;

    public ParseAdFetcher(IParse parser) {
        this.parser = parser;
    }

    public final Observable<AdsResponse> fetch(Context context) {
        // CACHE_ELSE_NETWORK answers from the Parse cache when it holds a result and queries the
        // network only otherwise.
        return fetchWithPolicy(context, ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
    }

    private Observable<AdsResponse> fetchWithPolicy(Context context, ParseQuery.CachePolicy policy) {

        // The query function receives the resolved class name, so the query runs only after
        // settings resolution.
        return AppSettings.resolve(GlobalSettings.CLASS_QUERY_OB).flatMapObservable(
                SettingsQueryFunction.create(this, context, policy)
        );
    }

    // Reads the settings file attached to the fetched object; falls back to an empty response on any failure
    static void handleQueryResult(ParseAdFetcher fetcher, ObservableEmitter emitter, String fileKey, ParseObject object, ParseException e) {
        try {
            // Inside the try, so a null query falls into the catch and yields an empty response.
            Logger.e("Is in cache? " + fetcher.query.hasCachedResult());
            if (e != null) {
                if (LogUtils.getInstance().getListener() != null) {
                    LogUtils.getInstance().getListener().onLog(e);
                }
                emitter.onNext(AdsResponse.empty());
            } else if (object != null) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                ParseFile parseFile = object.getParseFile(fileKey);
                if (parseFile != null) {
                    // Nothing is emitted here; the value arrives later, when the download callback
                    // runs handleDataStream.
                    parseFile.getDataStreamInBackground(ParseStreamCallback.create(fetcher, gson, emitter));
                } else {
                    emitter.onNext(AdsResponse.empty());
                }
            } else {
                emitter.onNext(AdsResponse.empty());
            }
        } catch (Exception exception) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(exception);
            }
            emitter.onNext(AdsResponse.empty());
        }
    }

    // Parses the downloaded JSON into a response; falls back to an empty response on any failure
    static void handleDataStream(ParseAdFetcher fetcher, Gson gson, ObservableEmitter emitter, InputStream stream, ParseException e) {
        if (e == null) {
            // try-with-resources closes the stream even when reading or parsing throws.
            try (InputStream input = stream) {
                // Gson returns null for empty text, which takes the empty-response branch below.
                AdsResponse response = gson.fromJson(IOUtils.toString(input, "utf-8"), AdsResponse.class);
                if (response != null) {
                    Log.e("adv", "next app");
                    // Only a parsed, non-null response cancels the timeout; empty fallbacks
                    // leave it as it was.
                    fetcher.timeout.cancelled = true;
                    emitter.onNext(response);
                } else {
                    emitter.onNext(AdsResponse.empty());
                }
            } catch (Exception exception) {
                if (LogUtils.getInstance().getListener() != null) {
                    LogUtils.getInstance().getListener().onLog(exception);
                }
                emitter.onNext(AdsResponse.empty());
            }
        } else {
            // A download error emits an empty response and is not passed to the log listener.
            emitter.onNext(AdsResponse.empty());
        }
    }
}
