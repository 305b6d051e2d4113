// Stand-in for the pen SDK's stored stroke point: raw and scaled position, pressure, tilt and position on the display.
package com.jalnono.zxybbaselib.ble.entity;

public class HWPoint {
    public int x;
    public int y;
    public float sx;
    public float sy;
    public float pressure;
    public int tilt;
    public float tx;
    public float ty;

    public HWPoint(int x, int y, float sx, float sy, float pressure, int tilt, float tx, float ty) {
        this.x = x;
        this.y = y;
        this.sx = sx;
        this.sy = sy;
        this.pressure = pressure;
        this.tilt = tilt;
        this.tx = tx;
        this.ty = ty;
    }
}
