// Stand-in for firebase-ml-common's MlKitContext.
package com.google.android.gms.internal.firebase_ml;

import android.content.Context;

/** The ML Kit context: the application context and the key recognizers are cached under. */
public class zzqn {
    public final Context context;

    public zzqn(Context context) {
        this.context = context;
    }

    /** The app's package name: one key per app. */
    public String getPersistenceKey() {
        return context.getPackageName();
    }
}
