/*
 * Opens the replay screen for one recorded live and shows the replay's title in the bar. The
 * recording id appears in the room view. All identifying, share and orientation fields travel as
 * intent extras keyed by their parameter names.
 */
package com.selvobex.cclive.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.jinyingjie.R;

/**
 * The replay of a section's live, opened once the replay login has let the viewer in.
 */
public class ReplayPlayActivity extends BaseActivity {

    /**
     * Key names must match what the screen reads back; this screen reads "title" for the bar and
     * "recordId" for the room view.
     */
    public static void openActivity(Context context, boolean isLandscape, String recordId, String jId, String liveId,
                                    String categoryId, String title, String shareUrl, String shareDesc,
                                    String shareImg, String liveName) {
        Intent intent = new Intent(context, ReplayPlayActivity.class);
        intent.putExtra("isLandscape", isLandscape);
        intent.putExtra("recordId", recordId);
        intent.putExtra("jId", jId);
        intent.putExtra("liveId", liveId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareDesc", shareDesc);
        intent.putExtra("shareImg", shareImg);
        intent.putExtra("liveName", liveName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The bar shows the "title" extra rather than "liveName", unlike the live screen, although
        // both use the same layout.
        setContentViewWhileBar(R.layout.cclive_activity_play, getIntent().getStringExtra("title"));
        TextView room = findViewById(R.id.tv_cclive_room);
        // This line shows the recording id in place of a live room id, and needs no SDK login
        // check.
        room.setText(getIntent().getStringExtra("recordId"));
    }
}
