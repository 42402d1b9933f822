// Stand-in for the rewarded ad (the Google Mobile Ads SDK), a plain stand-in: every load answers "No fill." later.
package rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j4.b_2;
import x3.g_2;
import x3.l_2;
import x3.m_2;

/**
 * A rewarded ad.
 */
public class RewardAd {
    public l_2 callback;

    /**
     * Answers on the main looper after this call returns, always with a no-fill failure.
     * A loaded ad would come to onAdLoaded as a RewardAd.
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
     * Nothing is drawn and no reward is earned; the ad counts as dismissed right after, on the
     * main looper (so a callback set just after show is still told).
     */
    public void show(Activity activity, OnRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.b();
                }
            }
        });
    }

    /**
     * Told when the user has earned the reward.
     */
    public interface OnRewardListener {
        void onUserEarnedReward(String type, int amount);
    }
}
