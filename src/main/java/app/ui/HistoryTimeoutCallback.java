package app.ui;

import interstitial.FullScreenContentCallback;

/**
 * Full-screen content callback of the HistoryActivity interstitial ad.
 * Removes the pending callbacks of the activity's handler.
 */
public final class HistoryTimeoutCallback extends FullScreenContentCallback {
    /** The owning callback. */
    public final HistoryAdLoadCallback owner;

    /**
     * @param owner This is the owning callback.
     */
    public HistoryTimeoutCallback(HistoryAdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Cancels the pending timeout.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // A null token clears all pending callbacks and messages on this handler, not one timeout
        // alone.
        this.owner.activity.handler.removeCallbacksAndMessages(null);
    }
}
