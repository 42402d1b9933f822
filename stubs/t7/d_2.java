// Stand-in for the consent request parameters (the UMP consent SDK), a plain stand-in: the under-age flag.
package t7;

/**
 * Parameters of a consent update, built from a_2.
 */
public class d_2 {
    /** Whether the user is tagged as under the age of consent. */
    public final boolean a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    /**
     * The parameters builder.
     */
    public static class a_2 {
        public boolean a;
    }
}
