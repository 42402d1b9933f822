/*
 * Holds one rollout assignment as an immutable value. The constructor rejects a null string with a
 * NullPointerException that names the field, and the five getters return what was stored. equals
 * compares against any d_2 through its getters, so it can match other subclasses. hashCode uses
 * the same five values, so equal assignments hash alike.
 */
package la;

import java.util.Objects;

/**
 * A rollout assignment: rolloutId (a), variantId (b), parameterKey (c), templateVersion (d) and
 * parameterValue (e), see a_2. Equal when all five are equal.
 */
public final class b_2 extends d_2 {
    private final String rolloutId;
    private final String variantId;
    private final String parameterKey;
    private final long templateVersion;
    private final String parameterValue;

    public b_2(String rolloutId, String variantId, String parameterKey, long templateVersion,
            String parameterValue) {
        this.rolloutId = Objects.requireNonNull(rolloutId, "rolloutId");
        this.variantId = Objects.requireNonNull(variantId, "variantId");
        this.parameterKey = Objects.requireNonNull(parameterKey, "parameterKey");
        this.templateVersion = templateVersion;
        this.parameterValue = Objects.requireNonNull(parameterValue, "parameterValue");
    }

    @Override
    public String a() {
        return rolloutId;
    }

    @Override
    public String b() {
        return variantId;
    }

    @Override
    public String c() {
        return parameterKey;
    }

    @Override
    public long d() {
        return templateVersion;
    }

    @Override
    public String e() {
        return parameterValue;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof d_2)) {
            return false;
        }
        d_2 other = (d_2) object;
        // The strings are compared with equals and the long with ==. This object's strings are
        // never null, so a null from the other side just gives false.
        return rolloutId.equals(other.a()) && variantId.equals(other.b())
                && parameterKey.equals(other.c()) && templateVersion == other.d()
                && parameterValue.equals(other.e());
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes templateVersion to a Long, so the version counts toward the hash as
        // much as the strings do.
        return Objects.hash(rolloutId, variantId, parameterKey, templateVersion, parameterValue);
    }

    @Override
    public String toString() {
        // Lists parameterValue before templateVersion, the same order in which a_2 writes them.
        return "RolloutAssignment{rolloutId=" + rolloutId + ", variantId=" + variantId
                + ", parameterKey=" + parameterKey + ", parameterValue=" + parameterValue
                + ", templateVersion=" + templateVersion + "}";
    }
}
