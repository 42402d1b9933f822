// Stand-in for the consent request parameters (the UMP consent SDK), a plain stand-in: the under-age flag.
package consent;

/**
 * Parameters of a consent update, built from its Builder.
 */
public class ConsentRequestParameters {
    /** Whether the user is tagged as under the age of consent. */
    public final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    /**
     * The parameters builder.
     */
    public static class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
