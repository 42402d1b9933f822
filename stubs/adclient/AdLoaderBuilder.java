// Stand-in for the native ad loader builder (the Google Mobile Ads SDK), a plain stand-in: it keeps the listener and builds an empty loader.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbwi;

/**
 * Collects the native ad listener, then builds the loader.
 */
public class AdLoaderBuilder {
    public final String adUnitId;
    public zzbwi listener;

    public AdLoaderBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zzk(zzbwi listener) throws RemoteException {
        this.listener = listener;
    }

    /**
     * Builds a loader around a new empty holder and passes on neither the ad unit id nor the
     * stored listener, whereas the SDK's builder gives its loader both.
     */
    public AdLoaderAdapter zze() throws RemoteException {
        return new AdLoaderAdapter(new AdRequestHolder());
    }
}
