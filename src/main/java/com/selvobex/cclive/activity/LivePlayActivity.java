/*
 * Opens the live room screen and shows the live's name in its title bar. When the live SDK holds
 * login info, it also shows the room id. The caller passes the section's ids, orientation and
 * share fields as intent extras, and the activity reads them back by the same keys.
 */
package com.selvobex.cclive.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

/**
 * The live room of a section, opened once the live SDK's login has let the viewer in; the share
 * data travels with it.
 */
public class LivePlayActivity extends BaseActivity {

    /**
     * Each argument is stored under an extra key that matches its parameter name, so readers must
     * use those exact strings. The given context starts the new activity.
     */
    public static void openActivity(Context context, boolean isLandscape, String jId, String liveId, String shareUrl,
                                    String shareDesc, String shareImg, String liveName) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("jId", jId);
        intent.putExtra("liveId", liveId);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareDesc", shareDesc);
        intent.putExtra("shareImg", shareImg);
        intent.putExtra("liveName", liveName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.cclive_activity_play, getIntent().getStringExtra("liveName"));
        TextView room = findViewById(R.id.tv_cclive_room);
        // Without this check, opening the screen while the SDK has no login info would throw; in
        // that case the room view keeps its layout text.
        if (DWLive.getInstance().getLoginInfo() != null) {
            room.setText(DWLive.getInstance().getLoginInfo().getRoomId());
        }
    }
}
