// Stand-in for the ad loader (the Google Mobile Ads SDK), a plain stand-in: it loads nothing.
package adclient;

/**
 * The loader that adsdk.NativeAdLoader wraps.
 */
public class AdLoaderAdapter {
    public final AdRequestHolder holder;

    /**
     * Keeps only the holder, and unlike the SDK's ad loader, nothing here can request an ad.
     */
    public AdLoaderAdapter(AdRequestHolder holder) {
        this.holder = holder;
    }
}
