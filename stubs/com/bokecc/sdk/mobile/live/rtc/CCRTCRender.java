// Stand-in for the SDK's RTC video render view: a plain SurfaceView that nothing draws into (no media engine).
package com.bokecc.sdk.mobile.live.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CCRTCRender extends SurfaceView {
    public CCRTCRender(Context context) {
        super(context);
    }

    public CCRTCRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
