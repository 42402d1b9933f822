// Stand-in for the full-screen content callback (the Google Mobile Ads SDK), a plain stand-in: no-ops to override.
package interstitial;

/**
 * Told about a full-screen ad's life on screen.
 */
public class FullScreenContentCallback {

    /**
     * The ad was dismissed.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
