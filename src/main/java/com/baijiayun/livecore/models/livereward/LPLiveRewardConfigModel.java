/*
 * Gson-mapped reward option: a key, name, price, icon URL and flags for special effects, float
 * display and visibility. sendUserName has no @SerializedName, so Gson matches it by its field
 * name. Each of the two constructors sets only the icon plus either the effects flag or the float
 * flag and sender name; rewardKey then keeps its -1 default.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

public class LPLiveRewardConfigModel {
    /**
     * 打赏配置id
     */
    @SerializedName("reward_key")
    public int rewardKey = -1;
    /**
     * 打赏名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 打赏价格
     */
    @SerializedName("price")
    public float price;
    /**
     * 打赏配置图标URL
     */
    @SerializedName("img_url")
    public String imgUrl;
    /**
     * 打赏配置是否支持特效展示
     */
    @SerializedName("special_effects")
    public boolean specialEffects;
    /**
     * 打赏配置是否支持爆窗打赏
     */
    @SerializedName("is_float")
    public boolean isFloat;
    /**
     * 打赏配置是否支持显示
     */
    @SerializedName("is_show")
    public boolean isShow;
    /**
     * 打赏人名称
     */
    public String sendUserName;

    public LPLiveRewardConfigModel(String imgUrl, boolean specialEffects) {
        this.imgUrl = imgUrl;
        this.specialEffects = specialEffects;
    }

    public LPLiveRewardConfigModel(String imgUrl, boolean isFloat, String sendUserName) {
        this.imgUrl = imgUrl;
        this.isFloat = isFloat;
        this.sendUserName = sendUserName;
    }
}
