// Stand-in for the banner ad size (the Google Mobile Ads SDK), a plain stand-in: the one size the app uses.
package adkit;

/**
 * A banner size.
 */
public enum BannerSize {
    BANNER
}
