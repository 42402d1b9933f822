package app.compat;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds a suppressed exception with {@link Throwable#addSuppressed(Throwable)} when the
 * Android SDK level is unknown or at least 19, and otherwise defers to the base implementation.
 */

public class ThrowableSuppressor extends PlatformImplementations {

    @Override
    public final void addSuppressed(final Throwable cause, final Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        Integer num = SdkVersion.sdkInt;
        // A null level means SDK_INT could not be read or was not positive. That case calls
        // addSuppressed directly, the same as level 19 and above.
        if (num == null || num.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    /**
     * Reads {@code android.os.Build.VERSION.SDK_INT} by reflection; null when it is
     * unavailable or not positive.
     */
    public static final class SdkVersion {
        public static final Integer sdkInt;
        static {
            Integer num;
            try {
                // Reflection keeps this class loadable without the Android classes. Any failure,
                // including a missing class or field, is caught below and leaves the level null.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    num = (Integer)value;
                } else {
                    num = null;
                }
            } catch (Throwable th) {
                num = null;
            }
            // Zero or negative readings become null, so callers only ever see a positive level or
            // null.
            sdkInt = (num == null || num.intValue() > 0) ? num : null;
        }
    }
}
