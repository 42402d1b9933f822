// Stand-in for the ad loader's request holder (the Google Mobile Ads SDK), a plain stand-in: it holds nothing.
package adclient;

/**
 * Given to AdLoaderAdapter; empty.
 */
public class AdRequestHolder {
}
