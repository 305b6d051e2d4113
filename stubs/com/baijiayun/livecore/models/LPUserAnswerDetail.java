// Stand-in for the live core's one user's answer to a question: whether it was right.
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPUserAnswerDetail extends LPDataModel {
    @SerializedName("is_correct")
    public boolean isCorrect;
}
