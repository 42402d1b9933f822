package app.ui;

import interstitial.FullScreenContentCallback;

/**
 * Full-screen content callback of the Voice_Chat_Activity interstitial ad.
 * Removes the pending callbacks of the activity's handler.
 */
public final class VoiceTimeoutCallback extends FullScreenContentCallback {
    /** The owning callback. */
    public final VoiceAdLoadCallback owner;

    /**
     * @param owner It is the owning callback
     */
    public VoiceTimeoutCallback(VoiceAdLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Cancels the pending timeout.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // A null token clears all pending callbacks and messages on the handler, not one timeout
        // alone.
        this.owner.activity.handler.removeCallbacksAndMessages(null);
    }
}
