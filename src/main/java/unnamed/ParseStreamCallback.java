/*
 * Adapts Parse's data-stream callback to the settings fetch: it keeps the fetcher, Gson instance
 * and subscriber's emitter captured when the download began, and forwards them with the result to
 * a shared static handler.
 */
package unnamed;

import com.google.gson.Gson;
import com.parse.GetDataStreamCallback;
import com.parse.ParseException;

import io.reactivex.ObservableEmitter;

import java.io.InputStream;

/**
 * Hands the downloaded settings file to ParseAdFetcher.handleDataStream, which parses it and
 * emits the response.
 */
public final class ParseStreamCallback implements GetDataStreamCallback {
    private final ParseAdFetcher fetcher;
    private final Gson gson;
    private final ObservableEmitter emitter;

    private ParseStreamCallback(ParseAdFetcher fetcher, Gson gson, ObservableEmitter emitter) {
        this.fetcher = fetcher;
        this.gson = gson;
        this.emitter = emitter;
    }

    public static GetDataStreamCallback create(ParseAdFetcher fetcher, Gson gson, ObservableEmitter emitter) {
        return new ParseStreamCallback(fetcher, gson, emitter);
    }

    @Override
    public final void done(InputStream input, ParseException e) {
        // Neither input nor e is checked here; either may be null, and the handler decides which
        // case applies.
        ParseAdFetcher.handleDataStream(fetcher, gson, emitter, input, e);
    }
}
