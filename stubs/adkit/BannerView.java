// Stand-in for the banner ad view (the Google Mobile Ads SDK), a plain stand-in: an empty View that loads nothing.
package adkit;

import android.content.Context;
import android.view.View;

/**
 * A banner ad view. It stays empty, at the size of its BannerSize.
 */
public class BannerView extends View {
    public BannerSize adSize;
    public String adUnitId;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec),
                resolveSize(Math.round(adSize.heightDp * density), heightMeasureSpec));
    }

    /**
     * Loads nothing.
     */
    public void loadAd(AdLoadRequest request) {
    }
}
