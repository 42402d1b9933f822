// Stand-in for ML Kit language identification: the identifier's options.
package wa;

/** The confidence (a, 0 to 1) the most likely language must reach; below it the answer is "und". */
public final class a_2 {
    /** The default options. */
    public static final a_2 c = new a_2(0.5f);

    public final float a;

    public a_2(float a) {
        this.a = a;
    }
}
