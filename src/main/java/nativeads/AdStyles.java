package nativeads;

import android.graphics.drawable.ColorDrawable;

/**
 * Styles for TemplateView.
 */
public class AdStyles {
    /** Background of the ad view; null keeps the view's own. */
    public ColorDrawable backgroundColor;
}
