// Stand-in for the ads client holder (the Google Mobile Ads SDK), a plain stand-in: one instance with its client factory.
package adclient;

/**
 * The one ads client, with its client factory.
 */
public class AdsManager {
    public static final AdsManager instance = new AdsManager();

    public final AdClientFactory clientFactory = new AdClientFactory();
}
