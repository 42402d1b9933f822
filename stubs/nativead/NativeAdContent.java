// Stand-in for the native ad (the Google Mobile Ads SDK), a plain stand-in: just a headline.
package nativead;

/**
 * A loaded native ad. The stand-in loaders never make one.
 */
public class NativeAdContent {
    public final String headline;

    public NativeAdContent(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Told when a native ad has loaded.
     */
    public interface LoadedListener {
        void onNativeAdLoaded(NativeAdContent ad);
    }
}
