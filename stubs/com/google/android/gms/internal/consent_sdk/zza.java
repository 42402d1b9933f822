// Stand-in for the consent SDK entry point (the UMP consent SDK), a plain stand-in: hands out the consent information and the form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/**
 * The consent SDK for one context.
 */
public class zza {
    public final Context context;

    public zza(Context context) {
        this.context = context;
    }

    public static zza zza(Context context) {
        return new zza(context);
    }

    /** @return the consent information */
    public zzj zzb() {
        return new zzj();
    }

    /** @return the consent form loader */
    public zzk zzc() {
        return new zzk();
    }
}
