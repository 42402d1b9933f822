/*
 * Abstract AutoValue type with four String accessors, one long accessor and a nested builder type.
 * Loading the class runs a static block that registers la.a_2.a on a JSON encoder builder.
 */
package la;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class d_2 {
    public static final int a = 0;

    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract long d();

    public abstract String e();

    // Registers the shared encoder for this class and b_2.
    static {
        com.google.firebase.encoders.config.EncoderConfig<com.google.firebase.encoders.json.JsonDataEncoderBuilder> config = new com.google.firebase.encoders.json.JsonDataEncoderBuilder();
        config.registerEncoder(d_2.class, la.a_2.a);
        config.registerEncoder(b_2.class, la.a_2.a);
    }

    @AutoValue.Builder
    public abstract static class a_2 {}
}
