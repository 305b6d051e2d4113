// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation: a location fix, or its error.
package com.amap.api.location;

public class AMapLocation {
    /** The device gives no location here. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;

    private final int errorCode;
    private final String errorInfo;
    private final String city;

    public AMapLocation(int errorCode, String errorInfo, String city) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }
}
