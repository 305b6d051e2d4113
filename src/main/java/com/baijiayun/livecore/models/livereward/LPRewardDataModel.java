/*
 * Gson-mapped reward settings: an on/off status, a type code, a float minimum amount, and a config
 * list whose items stay untyped Objects.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPRewardDataModel {


    @SerializedName("status")
    public boolean isOpen;

    @SerializedName("type")
    public int type;

    @SerializedName("min_money")
    public float minMoney;

    @SerializedName("config")
    public List<Object> configs;

}
