// Stand-in for the real-time media SDK's screen share settings (the floating view shown while sharing).
package org.jaltavia.sdk.model.input;

import android.view.View;

public class BRTCScreenShareConfig {
    public View floatingView;
}
