// Stand-in for ML Kit language identification: one log entry.
package com.google.android.gms.internal.mlkit_language_id_common;

/** An event (a) and how many occurrences it records (b). */
public final class zzll {
    public final zzhz a;
    public final int b;

    private zzll(zzhz a, int b) {
        this.a = a;
        this.b = b;
    }

    public static zzll zzg(zzhz event, int count) {
        return new zzll(event, count);
    }

    @Override
    public String toString() {
        return a + " x" + b;
    }
}
