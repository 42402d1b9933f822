/*
 * Declares a single-method callback that receives each delivered Frame.
 */
package callbacks;

import frames.Frame;

public interface FrameCallback {
    void deliver(Frame frame);
}
