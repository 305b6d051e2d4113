// Stand-in for the real-time media SDK's error report fields (the report URL is built from them).
package org.jaltavia.sdk.adapter;

public class BRTCReportParams {
    public String appId;
    public String roomId;
    public String userId;
    public String sig;
    public String rtcType;
    public int errCode;
    public String errMsg;
}
