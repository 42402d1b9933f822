// Stand-in for the ad load callback (the Google Mobile Ads SDK), a plain stand-in: the type the loads answer.
package interstitial;

import adkit.AdLoadError;

/**
 * Told, later and on the main thread, whether a full-screen ad loaded.
 */
public abstract class AdLoadCallback {

    /**
     * @param ad the loaded ad (cast to the type that was loaded)
     */
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
