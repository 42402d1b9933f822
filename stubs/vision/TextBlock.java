// Stand-in for play-services-vision's TextBlock.
package vision;

/** One block of text found in a frame: here one line. */
public class TextBlock {
    public final String value;

    public TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
