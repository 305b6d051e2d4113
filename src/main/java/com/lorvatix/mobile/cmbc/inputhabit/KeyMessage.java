/*
 * Plain holder for six string-encoded values of one input session: key timing, down positions,
 * move distances and three gyro axes, each read and written through its own getter and setter.
 */
package com.lorvatix.mobile.cmbc.inputhabit;

public class KeyMessage {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs; the setters store whatever they are given, null included.
     */
    private String keyTime = "";
    private String downPosition = "";
    private String moveDistance = "";
    private String gyroDataX = "";
    private String gyroDataY = "";
    private String gyroDataZ = "";

    public String getKeyTime() {
        return this.keyTime;
    }

    public void setKeyTime(String keyTime) {
        this.keyTime = keyTime;
    }

    public String getDownPosition() {
        return this.downPosition;
    }

    public void setDownPosition(String downPosition) {
        this.downPosition = downPosition;
    }

    public String getMoveDistance() {
        return this.moveDistance;
    }

    public void setMoveDistance(String moveDistance) {
        this.moveDistance = moveDistance;
    }

    public String getGyroDataX() {
        return this.gyroDataX;
    }

    public void setGyroDataX(String gyroDataX) {
        this.gyroDataX = gyroDataX;
    }

    public String getGyroDataY() {
        return this.gyroDataY;
    }

    public void setGyroDataY(String gyroDataY) {
        this.gyroDataY = gyroDataY;
    }

    public String getGyroDataZ() {
        return this.gyroDataZ;
    }

    public void setGyroDataZ(String gyroDataZ) {
        this.gyroDataZ = gyroDataZ;
    }
}
