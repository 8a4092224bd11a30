package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads settings file as Gson reads it: banner and interstitial entries in priority order, and
 * the apps the store identity promotes.
 */
public final class AdsResponse {
    public List<BannerPriority> bannerPubs;
    public List<InterstitialPriority> interstitialPubs;
    public List<StorePub> storePubs;

    /**
     * The response every failed fetch hands on: empty lists, so no ad is loaded.
     */
    public static AdsResponse empty() {
        AdsResponse response = new AdsResponse();
        response.bannerPubs = new ArrayList<>();
        response.interstitialPubs = new ArrayList<>();
        response.storePubs = new ArrayList<>();
        return response;
    }
}
