// Stand-in for the pen SDK's stored page: its strokes.
package com.jalnono.zxybbaselib.ble.entity;

import java.util.ArrayList;
import java.util.List;

public class HWPage {
    private final List<HWStroke> hwStrokes = new ArrayList<>();

    public List<HWStroke> getHwStrokes() {
        return hwStrokes;
    }
}
