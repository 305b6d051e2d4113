// Stand-in for the player SDK's entry point: opens its playback screen with the video id, token and settings.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.videoplayer.ui.activity.VideoPlayTripleActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public class PBRoomUI {

    /** Plays one video by id and token; a null config plays with the defaults. */
    public static void startPlayVideo(Context context, long videoId, String token, VideoPlayerConfig config) {
        Intent intent = new Intent(context, VideoPlayTripleActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("token", token);
        if (config != null) {
            intent.putExtra("videoPlayerConfig", config);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
