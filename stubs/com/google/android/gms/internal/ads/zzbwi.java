// Stand-in for the native ad listener wrapper (the Google Mobile Ads SDK), a plain stand-in: it keeps the listener.
package com.google.android.gms.internal.ads;

import n4.b_2;

/**
 * Wraps the app's native ad listener for the loader builder.
 */
public class zzbwi {
    public final b_2.c_2 listener;

    public zzbwi(b_2.c_2 listener) {
        this.listener = listener;
    }
}
