// Stand-in for the ad client factory (the Google Mobile Ads SDK), a plain stand-in: it holds nothing.
package f4;

/**
 * Makes the ad loader builders (see l_2).
 */
public class p_2 {
}
