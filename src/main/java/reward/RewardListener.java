/*
 * Only logs each earned reward; for example, an amount of 1 and a type of coins gives "earned 1
 * coins".
 */
package reward;

import android.util.Log;

import rewarded.RewardAd;

/**
 * Reward listener of the start button's ad: logs the reward.
 */
public final class RewardListener implements RewardAd.OnRewardListener {

    @Override
    public final void onUserEarnedReward(String type, int amount) {
        Log.d("reward--->", "earned " + amount + " " + type);
    }
}
