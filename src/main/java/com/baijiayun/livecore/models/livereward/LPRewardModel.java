/*
 * Gson-mapped reward request: the user token, reward type, amount, custom icon, reward name, and
 * the special-effects and float flags. money is an int here, while LPLiveRewardConfigModel.price
 * is a float, so whole amounts only.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

public class LPRewardModel {

    /**
     * 用户token
     */
    @SerializedName("user_token")
    public String token;
    /**
     * 打赏类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 打赏金额
     */
    @SerializedName("money")
    public int money;
    /**
     * 打赏的自定义图标
     */
    @SerializedName("custom_img")
    public String customImg;
    /**
     * 打赏名称
     */
    @SerializedName("reward_name")
    public String rewardName;
    /**
     * 是否播放特效
     */
    @SerializedName("special_effects")
    public boolean specialEffects;
    /**
     * 是否启用爆窗打赏
     */
    @SerializedName("is_float")
    public boolean isFloat;
}
