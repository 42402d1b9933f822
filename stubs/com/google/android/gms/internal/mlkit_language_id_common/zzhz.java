// Stand-in for ML Kit language identification: the builder of a logged event.
package com.google.android.gms.internal.mlkit_language_id_common;

/** An identifier event: the model it uses (a) and its options (b). */
public final class zzhz {
    public String a;
    public String b;

    public zzhz zzc(String model) {
        this.a = model;
        return this;
    }

    public zzhz zze(String options) {
        this.b = options;
        return this;
    }

    @Override
    public String toString() {
        return "model=" + a + ", options={" + b + "}";
    }
}
