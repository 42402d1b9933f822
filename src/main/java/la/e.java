/*
 * Abstract AutoValue type whose only content is a set of d_2.
 */
package la;

import com.google.auto.value.AutoValue;

import java.util.Set;

@AutoValue
public abstract class e {
    public abstract Set<d_2> a();
}
