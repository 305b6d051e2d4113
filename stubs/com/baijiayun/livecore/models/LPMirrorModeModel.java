// Stand-in for the live core's mirror-mode message: 1 = mirrored, for one user or for all.
package com.baijiayun.livecore.models;

public class LPMirrorModeModel {
    public int horizonMirrorMode;
    public int verticalMirrorMode;
    public boolean isToAll;
}
