package unnamed;

import io.reactivex.functions.Predicate;

/**
 * Stateless predicate for takeWhile: true while the settings carry banner entries, so the empty
 * response ends the banner stream.
 */
public final class SettingEnabledPredicate implements Predicate {
    private static final SettingEnabledPredicate INSTANCE = new SettingEnabledPredicate();

    private SettingEnabledPredicate() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object o) {
        AdsResponse response = (AdsResponse) o;
        return response.bannerPubs != null && !response.bannerPubs.isEmpty();
    }
}
