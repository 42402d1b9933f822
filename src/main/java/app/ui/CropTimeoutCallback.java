package app.ui;

import interstitial.FullScreenContentCallback;

/**
 * Full-screen content callback of the CropActivity interstitial ad.
 * Removes the pending callbacks of the activity's handler.
 */
public final class CropTimeoutCallback extends FullScreenContentCallback {

    /**
     * The owning callback that created this timeout listener.
     */
    public final CropAdLoadCallback owner;

    /**
     * @param owner This is the owning callback.
     */
    public CropTimeoutCallback(CropAdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Cancels the pending timeout.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // A null token clears every pending Runnable and message on the activity's handler, not
        // just one timeout runnable.
        this.owner.activity.handler.removeCallbacksAndMessages(null);
    }
}
