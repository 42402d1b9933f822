/*
 * A single callback through which the scanner reports its numbered state and a message.
 */
package scanner;

/** Hears the scanner's state: 1 running, 2 low storage, 3 recognizer not ready, with a message. */
public interface ScanListener {
    void onStateChange(int state, String text);
}
