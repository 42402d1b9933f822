// Stand-in for the ad loader builder task (the Google Mobile Ads SDK), a plain stand-in: it makes an empty builder.
package adclient;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbsr;

/**
 * Makes the native ad loader builder for one ad unit.
 */
public class AdLoaderBuilderTask {
    public final AdClientFactory factory;
    public final Context context;
    public final String adUnitId;
    public final zzbsr adapterCreator;

    public AdLoaderBuilderTask(AdClientFactory factory, Context context, String adUnitId, zzbsr adapterCreator) {
        this.factory = factory;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    /**
     * @return an AdLoaderBuilder for this ad unit
     */
    public Object create(Context context, boolean remote) {
        return new AdLoaderBuilder(adUnitId);
    }
}
