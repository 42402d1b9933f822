// Stand-in for the ad loader's request holder (the Google Mobile Ads SDK), a plain stand-in: it holds nothing.
package f4;

/**
 * Given to z2_2; empty.
 */
public class a3_2 {
}
