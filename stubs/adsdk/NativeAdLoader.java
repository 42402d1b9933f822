// Stand-in for the native ad loader (the Google Mobile Ads SDK), a plain stand-in: it delivers nothing.
package adsdk;

import android.content.Context;

import adclient.AdLoaderAdapter;
import adkit.AdLoadRequest;

/**
 * A native ad loader built from a loader builder's result.
 */
public class NativeAdLoader {
    public final Context context;
    public final AdLoaderAdapter loader;

    public NativeAdLoader(Context context, AdLoaderAdapter loader) {
        this.context = context;
        this.loader = loader;
    }

    /**
     * Asks for a native ad. No ad ever comes, so the listener is never called.
     */
    public void load(AdLoadRequest request) {
    }
}
