// Stand-in for the full-screen content callback (the Google Mobile Ads SDK), a plain stand-in: no-ops to override.
package x3;

/**
 * Told about a full-screen ad's life on screen.
 */
public class l_2 {

    /**
     * The ad was dismissed.
     */
    public void b() {
    }
}
