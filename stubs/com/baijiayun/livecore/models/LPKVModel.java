// Stand-in for the live core's broadcast message: a key and its JSON value.
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPKVModel extends LPDataModel {
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public Object value;
}
