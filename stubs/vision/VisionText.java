// Stand-in for firebase-ml-vision's FirebaseVisionText (the result of text recognition).
package vision;

/** Text read from an image; "" when the image holds none. */
public class VisionText {
    public final String text;

    public VisionText(String text) {
        this.text = text;
    }

    /**
     * Only the full text is kept, with no text blocks.
     */
    public String getText() {
        return text;
    }
}
