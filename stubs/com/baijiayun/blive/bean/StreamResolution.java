// The live SDK's resolution of a mix stream: the CDN that serves it and its CDN entries.
package com.baijiayun.blive.bean;

import java.util.List;

public class StreamResolution {
    private String cdnName = "";
    private List<StreamCDNInfo> cdnList;

    public String getCdnName() {
        return cdnName;
    }

    public List<StreamCDNInfo> getCdnList() {
        return cdnList;
    }
}
