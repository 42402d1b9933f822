// Stand-in for the interstitial ad (the Google Mobile Ads SDK), a plain stand-in: every load answers "No fill." later.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adkit.AdLoadError;
import adkit.AdLoadRequest;

/**
 * An interstitial ad.
 */
public class InterstitialHandle {
    public FullScreenContentCallback callback;

    /**
     * Answers on the main looper after this call returns, always with a no-fill failure.
     */
    public static void load(Context context, String unitId, AdLoadRequest request, final AdLoadCallback cb) {
        // The Mobile Ads SDK's InterstitialAd.load may answer onAdLoaded; this one never does.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onAdFailedToLoad(new AdLoadError(3, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is drawn; the ad counts as dismissed right after, on the main looper.
     */
    public void show(Activity activity) {
        // The SDK waits for the user to close the ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
