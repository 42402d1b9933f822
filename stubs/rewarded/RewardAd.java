// Stand-in for the rewarded ad (the Google Mobile Ads SDK), a plain stand-in: every load answers "No fill." later.
package rewarded;

import android.app.Activity;

/**
 * A rewarded ad.
 */
public class RewardAd extends interstitial.InterstitialHandle {

    /**
     * Nothing is drawn and no reward is earned: shown as an interstitial, it counts as dismissed
     * right after, on the main looper. Loads (InterstitialHandle.load) answer "No fill.".
     */
    public void show(Activity activity, OnRewardListener listener) {
        show(activity);
    }

    /**
     * Told when the user has earned the reward.
     */
    public interface OnRewardListener {
        void onUserEarnedReward(String type, int amount);
    }
}
