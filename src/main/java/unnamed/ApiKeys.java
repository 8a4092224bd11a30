package unnamed;

/**
 * The keys read from the settings asset, filled by Gson; a missing key stays null and ExtCodes
 * answers "" for it.
 */
public class ApiKeys {
    public String initializeKey;
    public String interstitialKey;
    public String bannerKey;
    public String videoRewardKey;
    public String applicationKey;
    public String clientKey;
    public String developerId;
    public String appId;
    public String tapjoySdkKey;
}
