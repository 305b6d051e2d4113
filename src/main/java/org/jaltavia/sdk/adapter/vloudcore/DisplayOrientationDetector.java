/*
 * Turns device orientation degrees from OrientationEventListener into a BRTC video rotation and
 * tells a listener when it changes. onOrientationChanged ignores unknown readings and reports only
 * when the rotation bucket changes, recording the display rotation at that moment.
 * checkOrientation reports the current rotation again when the display rotation has changed since
 * then. Callbacks only arrive after the inherited enable() is called.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Context;
import android.view.OrientationEventListener;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.adapter.utils.Utils;

public class DisplayOrientationDetector extends OrientationEventListener {
    private final Context context;
    /**
     * Display rotation last recorded, compared against by checkOrientation.
     */
    private int currentDisplayRotation = 0;
    private BRTCDef.BRTCVideoRotation brtcVideoRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    private OrientationListener listener;

    public DisplayOrientationDetector(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        BRTCDef.BRTCVideoRotation newRotation = toBRTCVideoRotation(orientation);
        if (brtcVideoRotation != newRotation) {
            brtcVideoRotation = newRotation;
            currentDisplayRotation = getDisplayRotation();
            if (null != listener) {
                listener.onOrientationUpdated(brtcVideoRotation);
            }
        }
    }

    /**
     * Sends the stored video rotation, unchanged, when the display rotation differs from the one
     * last recorded; otherwise nothing is sent.
     */
    public void checkOrientation() {
        int newRotation = getDisplayRotation();
        if (currentDisplayRotation != newRotation) {
            currentDisplayRotation = newRotation;
            if (null != listener) {
                listener.onOrientationUpdated(brtcVideoRotation);
            }
        }
    }


    /**
     * Buckets with inclusive upper bounds: 46–135 gives 270, 136–225 gives 180, 226–315 gives 90,
     * and 0–45 or 316–359 give 0. Example: 100 degrees maps to 270.
     */
    private BRTCDef.BRTCVideoRotation toBRTCVideoRotation(int orientation) {
        BRTCDef.BRTCVideoRotation rot = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
        if (45 < orientation && orientation <= 135) {
            rot = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270;
        } else if (135 < orientation && orientation <= 225) {
            rot = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180;
        } else if (225 < orientation && orientation <= 315) {
            rot = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90;
        }
        return rot;
    }

    private int getDisplayRotation() {
        return Utils.getDisplayRotation(context);
    }
}
