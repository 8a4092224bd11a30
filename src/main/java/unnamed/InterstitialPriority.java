package unnamed;

/**
 * One interstitial entry of the settings. It has the banner entry's fields, order and placement
 * mapping.
 */
public class InterstitialPriority extends BannerPriority {
}
