// Stand-in for the media adapter's first-frame callback (size of the first rendered frame).
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

interface RenderCallback {
    void onFrameSize(int width, int height, BRTCAdaptCanvas canvas);
}
