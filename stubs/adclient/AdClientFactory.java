// Stand-in for the ad client factory (the Google Mobile Ads SDK), a plain stand-in: it holds nothing.
package adclient;

/**
 * Makes the ad loader builders (see AdLoaderBuilderTask).
 */
public class AdClientFactory {
}
