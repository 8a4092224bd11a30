package unnamed;

import android.support.annotation.Nullable;

import com.appnext.sdk.nets.Identity.AdIdentity;

/**
 * One banner entry of the settings: the placement to use and its priority (lower first). Its
 * findIdentity is the one mapping from placement name to ad identity.
 */
public class BannerPriority implements Comparable<BannerPriority> {
    public String placementId;
    public int priority;

    @Override
    public int compareTo(BannerPriority other) {
        return Integer.compare(priority, other.priority);
    }

    /**
     * A new identity for the named placement, or null for an unknown name.
     */
    @Nullable
    public AdIdentity findIdentity() {
        if ("admob".equals(placementId)) {
            return new AdMobIdentity();
        } else if ("outadmob".equals(placementId)) {
            return new OutAdMobIdentity();
        } else if ("startapp".equals(placementId)) {
            return new StartAppIdentity();
        } else if ("store".equals(placementId)) {
            return new StoreIdentity();
        }
        return null;
    }
}
