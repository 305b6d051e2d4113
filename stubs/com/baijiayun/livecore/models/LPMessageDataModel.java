// Stand-in for the live SDK's data of a chat message (a picture or an emoji): its address and size.
package com.baijiayun.livecore.models;

public class LPMessageDataModel extends LPDataModel {
    public String type;
    public String url;
    public String key;
    public int width;
    public int height;
    // a reward message's gift name (empty for cash), amount and gift picture
    public String giftName;
    public String price;
    public String giftImg;
}
