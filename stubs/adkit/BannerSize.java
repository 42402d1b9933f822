// Stand-in for the banner ad size (the Google Mobile Ads SDK), a plain stand-in: the one size the app uses.
package adkit;

/**
 * A banner size, in dp.
 */
public enum BannerSize {
    BANNER(320, 50);

    public final int widthDp;
    public final int heightDp;

    BannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
