// Stand-in for the native ad (the Google Mobile Ads SDK), a plain stand-in: just a headline.
package n4;

/**
 * A loaded native ad. The stand-in loaders never make one.
 */
public class b_2 {
    public final String headline;

    public b_2(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Told when a native ad has loaded.
     */
    public interface c_2 {
        void onNativeAdLoaded(b_2 ad);
    }
}
