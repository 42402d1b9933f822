// Stand-in for play-services-vision's TextBlock.
package k6;

/** One block of text found in a frame: here one line. */
public class d_2 {
    public final String value;

    public d_2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
