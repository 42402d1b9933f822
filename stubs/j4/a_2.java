// Stand-in for the interstitial ad (the Google Mobile Ads SDK), a plain stand-in: every load answers "No fill." later.
package j4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import x3.g_2;
import x3.l_2;
import x3.m_2;

/**
 * An interstitial ad.
 */
public class a_2 {
    public l_2 callback;

    /**
     * Answers on the main looper after this call returns, always with a no-fill failure.
     */
    public static void load(Context context, String unitId, g_2 request, final b_2 cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onAdFailedToLoad(new m_2(3, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(l_2 callback) {
        this.callback = callback;
    }

    /**
     * Nothing is drawn; the ad counts as dismissed right after, on the main looper.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.b();
                }
            }
        });
    }
}
