package app.ui;

import interstitial.FullScreenContentCallback;

/**
 * Full-screen content callback of the TranslatorActivity interstitial ad.
 * Removes the pending callbacks of the activity's handler.
 */
public final class TranslatorTimeoutCallback extends FullScreenContentCallback {
    /** The owning callback. */
    public final TranslatorAdLoadCallback owner;

    /**
     * @param owner It is the owning callback
     */
    public TranslatorTimeoutCallback(TranslatorAdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Cancels the pending timeout.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // A null token clears every pending callback and message on the handler, not only one
        // timeout runnable.
        this.owner.activity.handler.removeCallbacksAndMessages(null);
    }
}
