// Stand-in for the app-open ad (the Google Mobile Ads SDK), a plain stand-in: every load answers "No fill." later.
package z3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import x3.g_2;
import x3.m_2;

/**
 * An app-open ad.
 */
public class a_2 extends j4.a_2 {

    /**
     * Answers on the main looper after this call returns, always with a no-fill failure.
     */
    public static void load(Context context, String unitId, g_2 request, int orientation, final a_3 cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.onAdFailedToLoad(new m_2(3, "No fill."));
            }
        });
    }

    /**
     * Told, later and on the main thread, whether an app-open ad loaded.
     */
    public abstract static class a_3 {

        /**
         * @param ad the loaded ad, a z3.a_2
         */
        public abstract void onAdLoaded(Object ad);

        public abstract void onAdFailedToLoad(m_2 error);
    }
}
