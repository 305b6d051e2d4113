/*
 * Forwards camera, torch, focus, volume-type and audio-route calls to whichever of two engine back
 * ends `setBRTCAdapter` last selected. Only `engineType` and the matching back-end field decide
 * where a call goes. Each method first checks that the selected engine is in use and its back end
 * is set, then delegates. Otherwise it returns a neutral default (0 or false) without doing
 * anything. Until `setBRTCAdapter` receives a `TXRTC` or `VloudRTC`, every call returns that
 * default.
 */
package org.jaltavia.sdk;

import com.tencent.liteav.device.TXDeviceManager;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.txcore.TXRTC;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC;
import org.jaltavia.sdk.factory.BRTCFactory;

public class BRTCDeviceManagerImpl implements BRTCDeviceManager {

    /**
     * Starts as BRTC, but `vloudRTC` is null at first, so every method falls through to its
     * default until an adapter is set.
     */
    private BRTCFactory.Engine engineType = BRTCFactory.Engine.BRTC;
    private TXDeviceManager txDeviceManager;
    private VloudRTC vloudRTC;

    @Override
    public int switchCamera(boolean frontCamera) {
        // Each method repeats this pattern: the engine check picks the back end, and the null
        // check keeps an unset back end from being called.
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            return vloudRTC.switchCamera(frontCamera);
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.switchCamera(frontCamera);
        }
        // Also reached when `setBRTCAdapter` set `engineType` to null, since neither comparison
        // can then match.
        return 0;
    }

    @Override
    public boolean isFrontCamera() {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            return vloudRTC.isFrontCamera();
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.isFrontCamera();
        }
        return false;
    }

    @Override
    public float getCameraZoomMaxRatio() {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            return vloudRTC.getCameraZoomMaxRatio();
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.getCameraZoomMaxRatio();
        }
        return 0;
    }

    @Override
    public int setCameraZoomRatio(float scale) {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            // The cast truncates toward zero, so a scale of 2.7 becomes zoom 2 and 0.9 becomes 0.
            // `setZoom`'s outcome is not read, so 1 is returned whenever this branch runs.
            vloudRTC.setZoom((int) scale);
            return 1;
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.setCameraZoomRatio(scale);
        }
        return 0;
    }

    @Override
    public boolean enableCameraTorch(boolean enable) {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            return vloudRTC.enableTorch(enable);
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.enableCameraTorch(enable);
        }
        return false;
    }

    @Override
    public boolean isAutoFocusEnabled() {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            return vloudRTC.isCameraAutoFocusEnable();
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.isAutoFocusEnabled();
        }
        return false;
    }

    @Override
    public int enableCameraAutoFocus(boolean enable) {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            return vloudRTC.enableCameraAutoFocus(enable);
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.enableCameraAutoFocus(enable);
        }
        return 0;
    }

    @Override
    public int setCameraFocusPosition(int x, int y) {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            return vloudRTC.setFocusPosition(x, y);
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            return txDeviceManager.setCameraFocusPosition(x, y);
        }
        return 0;
    }

    @Override
    public int setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            // The BRTC back end takes the `BRTCDef` type as is, and 0 is returned once the call is
            // made.
            vloudRTC.setSystemVolumeType(type);
            return 0;
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            // Maps the `BRTCDef` value onto the TX enum. Any value other than VOIP or Media, null
            // included, keeps the Auto default.
            TXDeviceManager.TXSystemVolumeType volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto;
            if (type == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeAuto) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeAuto;
            } else if (type == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeVOIP) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeVOIP;
            } else if (type == BRTCDef.BRTCSystemVolumeType.BRTCSystemVolumeTypeMedia) {
                volumeType = TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia;
            }
            return txDeviceManager.setSystemVolumeType(volumeType);
        }
        return 0;
    }

    @Override
    public int setAudioRoute(BRTCDef.BRTCAudioRoute route) {
        if (engineType == BRTCFactory.Engine.BRTC && vloudRTC != null) {
            vloudRTC.setAudioRoute(route);
            return 0;
        }
        if (engineType == BRTCFactory.Engine.TRTC && txDeviceManager != null) {
            // Only Earpiece is mapped to the earpiece route. Every other value, null included,
            // stays on speakerphone.
            TXDeviceManager.TXAudioRoute audioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone;
            if (route == BRTCDef.BRTCAudioRoute.BRTCAudioModeSpeakerphone) {
                audioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone;
            } else if (route == BRTCDef.BRTCAudioRoute.BRTCAudioModeEarpiece) {
                audioRoute = TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece;
            }
            return txDeviceManager.setAudioRoute(audioRoute);
        }
        return 0;
    }

    /**
     * Chooses the engine from the adapter's runtime class. A null or any other adapter fails both
     * `instanceof` tests and clears all three fields, so later calls return defaults. Switching
     * engines leaves the other back end's field as it was, but `engineType` keeps it from being
     * used.
     */
    public void setBRTCAdapter(ABRTC adapter) {
        if (adapter instanceof TXRTC) {
            engineType = BRTCFactory.Engine.TRTC;
            // Keeps the TX device manager taken from the adapter, not the adapter itself.
            txDeviceManager = ((TXRTC) adapter).getDeviceManager();
        } else if (adapter instanceof VloudRTC) {
            engineType = BRTCFactory.Engine.BRTC;
            vloudRTC = ((VloudRTC) adapter);
        } else {
            engineType = null;
            txDeviceManager = null;
            vloudRTC = null;
        }
    }
}
