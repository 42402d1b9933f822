// Stand-in for the ad helper (the Google Mobile Ads SDK), a plain stand-in: every call does nothing.
package ads;

/**
 * Ad hooks the screens call; all no-ops.
 */
public class AdHelper {
    public static final AdHelper INSTANCE = new AdHelper();

    public static void init() {
    }

    public static void showAd() {
    }

    public static void prepareNavigation() {
    }
}
