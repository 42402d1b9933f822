/*
 * Writes a d_2 rollout assignment through the Firebase encoders API. encode passes each getter's
 * value to the context under its field name, always in the fixed order rolloutId, variantId,
 * parameterKey, parameterValue, templateVersion. The encoder keeps no state beyond its constant
 * descriptors, so the single shared instance a serves every call.
 */
package la;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes one rollout assignment (a d_2) as its five named values. The getters map to:
 * a() rolloutId, b() variantId, c() parameterKey, e() parameterValue (the four strings, in
 * that order) and d() templateVersion (the one long).
 */
public final class a_2 implements ObjectEncoder<d_2> {
    public static final a_2 a = new a_2();

    private static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
    private static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");
    private static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
    private static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
    private static final FieldDescriptor TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");

    /**
     * Private, so a is the only instance there can be.
     */
    private a_2() {
    }

    @Override
    public void encode(d_2 assignment, ObjectEncoderContext context) throws IOException {
        context.add(ROLLOUT_ID, assignment.a());
        context.add(VARIANT_ID, assignment.b());
        context.add(PARAMETER_KEY, assignment.c());
        // The value from e() is written before the one from d(), so the output order follows the
        // field names and not the getter letters.
        context.add(PARAMETER_VALUE, assignment.e());
        context.add(TEMPLATE_VERSION, assignment.d());
    }
}
