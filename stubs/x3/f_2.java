// Stand-in for the native ad loader (the Google Mobile Ads SDK), a plain stand-in: it delivers nothing.
package x3;

import android.content.Context;

import f4.z2_2;

/**
 * A native ad loader built from a loader builder's result.
 */
public class f_2 {
    public final Context context;
    public final z2_2 loader;

    public f_2(Context context, z2_2 loader) {
        this.context = context;
        this.loader = loader;
    }

    /**
     * Asks for a native ad. No ad ever comes, so the listener is never called.
     */
    public void a(g_2 request) {
    }
}
