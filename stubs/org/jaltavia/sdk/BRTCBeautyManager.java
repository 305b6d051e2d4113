// Stand-in for the real-time media SDK's beauty manager type that its facade hands out (VloudBeautyManager is the one this build has).
package org.jaltavia.sdk;

public interface BRTCBeautyManager {
}
