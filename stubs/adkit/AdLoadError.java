// Stand-in for the ad load error (the Google Mobile Ads SDK), a plain stand-in: a code and a message.
package adkit;

/**
 * Why an ad did not load. The stand-in loaders answer with code 3, "No fill.".
 */
public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "code " + code + ": " + message;
    }
}
