/*
 * A FrameLayout holding one TextView, made in code, for an ad's headline. setStyles paints the
 * whole frame with the style's background colour, and setNativeAd fills in the headline. The two
 * setters are independent, so either may be called first, and each keeps its argument in a public
 * field.
 */
package naveen.ocrimagetotext.englishhinditranslator.Ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import nativeads.AdStyles;
import nativead.NativeAdContent;

/**
 * Shows a native ad: the style's background colour and the ad's headline.
 */
public class TemplateView extends FrameLayout {
    public final TextView headlineView;
    public AdStyles styles;
    public NativeAdContent nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The headline view is created here and added as the frame's only child, so the view needs
        // no layout resource.
        headlineView = new TextView(context);
        addView(headlineView);
    }

    public void setStyles(AdStyles styles) {
        this.styles = styles;
        if (styles != null && styles.backgroundColor != null) {
            setBackground(styles.backgroundColor);
        }
    }

    public void setNativeAd(NativeAdContent ad) {
        this.nativeAd = ad;
        // ad must not be null, because its headline is read straight away.
        headlineView.setText(ad.getHeadline());
    }
}
