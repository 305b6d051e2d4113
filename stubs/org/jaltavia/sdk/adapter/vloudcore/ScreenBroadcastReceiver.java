// Stand-in for the media adapter's screen-share receiver: when the consent activity announces itself, links it to the capture and asks the user for the projection.
package org.jaltavia.sdk.adapter.vloudcore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenBroadcastReceiver extends BroadcastReceiver {
    private final BRTCScreenCapture screenCapture;

    ScreenBroadcastReceiver(BRTCScreenCapture screenCapture) {
        this.screenCapture = screenCapture;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BRTCScreenCapture.BRTCScreenCaptureActivity activity = BRTCScreenCapture.mScreenCaptureActivity;
        if (!BRTCScreenCapture.ASSISTANT_ACTIVITY_CREATED_INTENT.equals(intent.getAction()) || activity == null) {
            return;
        }
        activity.mScreenCapture = screenCapture;
        if (screenCapture.mMediaProjectManager != null) {
            activity.startActivityForResult(screenCapture.mMediaProjectManager.createScreenCaptureIntent(),
                    BRTCScreenCapture.MEDIA_PROJECTION_REQUEST_CODE);
        }
    }
}
