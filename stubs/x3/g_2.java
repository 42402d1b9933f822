// Stand-in for the ad request (the Google Mobile Ads SDK), a plain stand-in: it carries nothing.
package x3;

/**
 * An ad request, built from its builder.
 */
public class g_2 {

    public g_2(a_2 builder) {
    }

    /**
     * The request builder; it holds no settings.
     */
    public static class a_2 {
    }
}
