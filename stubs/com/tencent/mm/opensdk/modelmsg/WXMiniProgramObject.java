// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject (a shared mini program card).
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
    public static final int MINIPROGRAM_TYPE_TEST = 1;
    public static final int MINIPROGRAM_TYPE_PREVIEW = 2;

    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
