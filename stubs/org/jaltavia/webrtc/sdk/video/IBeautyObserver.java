// Stand-in for the real-time media SDK's beauty settings observer.
package org.jaltavia.webrtc.sdk.video;

public interface IBeautyObserver {
    void onEnabled(boolean enabled);

    void onBeautyLevelUpdated(float level);

    void onWhitenessLevelupdated(float level);
}
