// Stand-in for ML Kit language identification: its event logger (writes to the log only).
package com.google.android.gms.internal.mlkit_language_id_common;

import android.util.Log;

public final class zzli {
    public void zzc(zzll entry, zzhy kind) {
        Log.d("LanguageId", kind + ": " + entry);
    }
}
