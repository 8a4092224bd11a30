package unnamed;

/**
 * The error an ad service reported for a failed load, with its message or code as text.
 */
public final class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }
}
