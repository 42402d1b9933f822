// Stand-in for the ad loader builder task (the Google Mobile Ads SDK), a plain stand-in: it makes an empty builder.
package f4;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbsr;

/**
 * Makes the native ad loader builder for one ad unit.
 */
public class l_2 {
    public final p_2 factory;
    public final Context context;
    public final String adUnitId;
    public final zzbsr adapterCreator;

    public l_2(p_2 factory, Context context, String adUnitId, zzbsr adapterCreator) {
        this.factory = factory;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    /**
     * @return an i0_2 for this ad unit
     */
    public Object d(Context context, boolean remote) {
        return new i0_2(adUnitId);
    }
}
