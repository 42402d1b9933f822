package app.ui;

import interstitial.FullScreenContentCallback;

/**
 * Full-screen content callback of the TranslatorResultActivity interstitial ad.
 * Removes the pending callbacks of the activity's handler.
 */
public final class ResultTimeoutCallback extends FullScreenContentCallback{

    /** Owning callback to access the current Activity and Handler. */
    public final ResultAdLoadCallback owner;

    /**
     * @param owner It is the owning callback
     */
    public ResultTimeoutCallback(ResultAdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Cancels the pending timeout.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // Passing null removes every pending callback and message on the activity's handler, not
        // just one timeout.
        this.owner.activity.handler.removeCallbacksAndMessages(null);
    }
}
