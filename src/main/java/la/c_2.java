/*
 * Concrete e that holds a set of d_2 values. equals, hashCode and toString all work only from that
 * set.
 */
package la;

import java.util.HashSet;
import java.util.Set;

public final class c_2 extends e {
    public final Set<d_2> a;

    public c_2(HashSet<d_2> a) {
        this.a = a;
    }

    @Override
    public Set<d_2> a() {
        return this.a;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof e) {
            // Any e with an equal set is equal to this object, whatever its concrete class.
            return this.a.equals(((e)object).a());
        }
        return false;
    }

    public int hashCode() {
        // Mixes the set's hash with the constant 1000003.
        return this.a.hashCode() ^ 1000003;
    }

    public String toString() {
        String text = String.valueOf(this.a);
        // 34 is the length of the fixed text: the prefix has 33 characters and the closing brace
        // adds 1.
        return new StringBuilder(text.length() + 34).append("RolloutsState{rolloutAssignments=").append(text).append("}").toString();
    }
}
