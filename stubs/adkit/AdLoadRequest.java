// Stand-in for the ad request (the Google Mobile Ads SDK), a plain stand-in: it carries nothing.
package adkit;

/**
 * An ad request, built from its builder.
 */
public class AdLoadRequest {

    public AdLoadRequest(Builder builder) {
    }

    /**
     * The request builder; it holds no settings.
     */
    public static class Builder {
    }
}
