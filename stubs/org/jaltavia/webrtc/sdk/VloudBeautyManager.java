// Stand-in for the real-time media SDK's beauty settings: keeps enabled and the levels, and tells its observers of each change.
package org.jaltavia.webrtc.sdk;

import android.os.Handler;

import com.baijiayun.YuvConverter;

import org.jaltavia.webrtc.sdk.video.IBeautyObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VloudBeautyManager implements org.jaltavia.sdk.BRTCBeautyManager {
    private final List<IBeautyObserver> observers = new CopyOnWriteArrayList<>();
    private boolean enabled;
    private float beautyLevel, whitenessLevel;
    private YuvConverter yuvConverter;
    private Handler i420Handler;

    public void addObserver(IBeautyObserver observer) {
        observers.add(observer);
        observer.onEnabled(enabled);
        observer.onBeautyLevelUpdated(beautyLevel);
        observer.onWhitenessLevelupdated(whitenessLevel);
    }

    public void removeObserver(IBeautyObserver observer) { observers.remove(observer); }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        for (IBeautyObserver o : observers) o.onEnabled(enabled);
    }

    public void setBeautyLevel(float level) {
        beautyLevel = level;
        for (IBeautyObserver o : observers) o.onBeautyLevelUpdated(level);
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
        for (IBeautyObserver o : observers) o.onWhitenessLevelupdated(level);
    }

    public void setYuvConverter(YuvConverter yuvConverter) { this.yuvConverter = yuvConverter; }

    public void setI420Handler(Handler handler) { this.i420Handler = handler; }
}
