// Stand-in for the ads client holder (the Google Mobile Ads SDK), a plain stand-in: one instance with its client factory.
package f4;

/**
 * The one ads client: f.b is its client factory.
 */
public class r_2 {
    public static final r_2 f = new r_2();

    public final p_2 b = new p_2();
}
