// Stand-in for the pen SDK's stored stroke: its points.
package com.jalnono.zxybbaselib.ble.entity;

import java.util.ArrayList;
import java.util.List;

public class HWStroke {
    private final List<HWPoint> hwPoints = new ArrayList<>();

    public List<HWPoint> getHwPoints() {
        return hwPoints;
    }
}
