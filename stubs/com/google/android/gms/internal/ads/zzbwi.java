// Stand-in for the native ad listener wrapper (the Google Mobile Ads SDK), a plain stand-in: it keeps the listener.
package com.google.android.gms.internal.ads;

import nativead.NativeAdContent;

/**
 * Wraps the app's native ad listener for the loader builder.
 */
public class zzbwi {
    public final NativeAdContent.LoadedListener listener;

    public zzbwi(NativeAdContent.LoadedListener listener) {
        this.listener = listener;
    }
}
