/*
 * One static slot for a rewarded ad, filled on the splash screen and read by the start screen.
 */
package startads;

import rewarded.RewardAd;

/**
 * The ad loaded on the splash for the start button; null when none is held.
 */
public final class InterstitialHolder {
    public static RewardAd ad;
}
