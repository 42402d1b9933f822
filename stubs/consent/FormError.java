// Stand-in for the consent form error (the UMP consent SDK), a plain stand-in: a code and a message.
package consent;

/**
 * A consent error.
 */
public class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "code " + code + ": " + message;
    }
}
