package unnamed;

import io.reactivex.Single;

/**
 * Stand-in that does not decode the hidden strings: they are handed on unchanged. Every hidden
 * value passed to resolve comes back as it was given.
 */
public final class AppSettings {

    private AppSettings() {
    }

    public static Single resolve(String value) {
        return Single.just(value);
    }
}
