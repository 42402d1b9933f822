// Stand-in for the ad loader (the Google Mobile Ads SDK), a plain stand-in: it loads nothing.
package f4;

/**
 * The loader that x3.f_2 wraps.
 */
public class z2_2 {
    public final a3_2 holder;

    public z2_2(a3_2 holder) {
        this.holder = holder;
    }
}
