// The live SDK's CDN entry of a mix stream: its RTMP, FLV and M3U8 addresses and the HTTP-DNS answers for them.
package com.baijiayun.blive.bean;

import java.util.List;

public class StreamCDNInfo {
    private String rtmpUrl = "";
    private String flvUrl = "";
    private String m3u8Url = "";
    private List<DNSInfo> httpDnsUrl;

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getFlvUrl() {
        return flvUrl;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    public List<DNSInfo> getHttpDnsUrl() {
        return httpDnsUrl;
    }
}
