// Stand-in for ML Kit language identification: the builder of the logged options.
package com.google.android.gms.internal.mlkit_language_id_common;

/** The identifier's options as logged: the confidence threshold (a). */
public final class zziu {
    public Float a;

    public zziu zzf(Float confidenceThreshold) {
        this.a = confidenceThreshold;
        return this;
    }

    /** The options in logged form. */
    public String zzi() {
        return "confidenceThreshold=" + a;
    }
}
