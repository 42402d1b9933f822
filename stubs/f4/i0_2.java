// Stand-in for the native ad loader builder (the Google Mobile Ads SDK), a plain stand-in: it keeps the listener and builds an empty loader.
package f4;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbwi;

/**
 * Collects the native ad listener, then builds the loader.
 */
public class i0_2 {
    public final String adUnitId;
    public zzbwi listener;

    public i0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zzk(zzbwi listener) throws RemoteException {
        this.listener = listener;
    }

    public z2_2 zze() throws RemoteException {
        return new z2_2(new a3_2());
    }
}
