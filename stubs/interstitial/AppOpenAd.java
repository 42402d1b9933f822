// Stand-in for the app-open ad (the Google Mobile Ads SDK), a plain stand-in: every load answers "No fill." later.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adkit.AdLoadError;
import adkit.AdLoadRequest;

/**
 * An app-open ad.
 */
public class AppOpenAd extends InterstitialHandle {

    /**
     * Answers on the main looper after this call returns, always with a no-fill failure.
     */
    public static void load(Context context, String unitId, AdLoadRequest request, int orientation, final LoadCallback cb) {
        // The Mobile Ads SDK's AppOpenAd.load may answer onAdLoaded; this one never does, and it
        // ignores orientation.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onAdFailedToLoad(new AdLoadError(3, "No fill."));
            }
        });
    }

    /**
     * Told, later and on the main thread, whether an app-open ad loaded.
     */
    public abstract static class LoadCallback {

        /**
         * @param ad the loaded ad, an AppOpenAd
         */
        public abstract void onAdLoaded(Object ad);

        public abstract void onAdFailedToLoad(AdLoadError error);
    }
}
