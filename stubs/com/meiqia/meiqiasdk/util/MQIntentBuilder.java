// Stand-in for the Meiqia customer-service SDK's com.meiqia.meiqiasdk.util.MQIntentBuilder: the intent of the (stand-in) conversation screen.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {
    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        return new Intent(context, MQConversationActivity.class);
    }
}
