/*
 * Loads a replay's metadata and splits it into time-ordered timelines inside a ReplayElements:
 * broadcast messages, document pages, and a merged draw list of page changes and animations. The
 * constructor sends the GET with user, room and live ids. onParserBody reads the "meta" object,
 * and the listener methods pass the result or error to the RequestCallback2. Each list is sorted
 * ascending by getTime before it is stored.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.ReplayElements;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取直播回放信息<br>
 */
public class ReplayInfoRequest extends BaseRequest2<ReplayElements> implements RequestListener {

    public ReplayInfoRequest(String userId,
                             String roomId,
                             String replayId,
                             String viewerId,
                             RequestCallback2<ReplayElements> d) {
        super(d);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("liveid", replayId);
        // recordid is sent only for a non-empty viewerId; null or "" leaves it out.
        if (!TextUtils.isEmpty(viewerId)) {
            params.put("recordid", viewerId);
        }
        // The request starts in the constructor itself.
        onGet("https://view.live-cloud.example/api/view/replay/v2/info", params, this);
    }

    @Override
    public ReplayElements onParserBody(JSONObject body) throws Exception {
        // A missing "meta" makes getJSONObject throw, so the parse fails instead of returning
        // empty elements.
        JSONObject meta = body.getJSONObject("meta");
        ReplayElements replayElements = new ReplayElements();
        // Without "broadcast" the broadcasts are never set on the result, unlike draws, which are
        // set even when empty.
        if (meta.has("broadcast")) {
            ArrayList<ReplayBroadCastMsg> broadCasts = new ArrayList<ReplayBroadCastMsg>();
            JSONArray broadcastArr = meta.getJSONArray("broadcast");
            for (int i = 0; i < broadcastArr.length(); i++) {
                JSONObject broadcast = broadcastArr.getJSONObject(i);
                broadCasts.add(new ReplayBroadCastMsg(broadcast));
            }
            // Collections.sort is stable, so messages with equal times keep their server order.
            Collections.sort(broadCasts, new Comparator<ReplayBroadCastMsg>() {
                @Override
                public int compare(ReplayBroadCastMsg lhs, ReplayBroadCastMsg rhs) {
                    return ((Integer) lhs.getTime()).compareTo(rhs.getTime());
                }
            });
            replayElements.setBroadcasts(broadCasts);
        }
        // Page changes and animations share this list, so both kinds end up on one timeline.
        ArrayList<ReplayDrawInterface> drawList = new ArrayList<ReplayDrawInterface>();
        if (meta.has("pageChange")) {
            ArrayList<ReplayPageInfo> pages = new ArrayList<ReplayPageInfo>();
            JSONArray pageChangeArr = meta.getJSONArray("pageChange");
            for (int i = 0; i < pageChangeArr.length(); i++) {
                JSONObject pageChange = pageChangeArr.getJSONObject(i);
                pages.add(new ReplayPageInfo(pageChange));
                // Each page change entry yields two objects from the same JSON: a ReplayPageInfo
                // for the page list and a ReplayPageChange (flag true) for the draw timeline.
                drawList.add(new ReplayPageChange(pageChange, true));
            }
            Collections.sort(pages, new Comparator<ReplayPageInfo>() {
                @Override
                public int compare(ReplayPageInfo lhs, ReplayPageInfo rhs) {
                    return ((Integer) lhs.getTime()).compareTo(rhs.getTime());
                }
            });
            // Pages are set only when "pageChange" exists.
            replayElements.setPages(pages);
        }
        if (meta.has("animation")) {
            // 数组结构
            JSONArray animationArr = meta.getJSONArray("animation");
            // Animations are appended after all page changes, so the stable sort below puts, for
            // example, a page change at time 5 ahead of an animation at time 5.
            for (int i = 0; i < animationArr.length(); i++) {
                JSONObject animation = animationArr.getJSONObject(i);
                drawList.add(new ReplayPageAnimation(animation));
            }
        }
        // Sorting after both loops interleaves the two kinds by time; for example, changes at 0
        // and 10 with an animation at 4 come out as 0, 4, 10.
        Collections.sort(drawList, new Comparator<ReplayDrawInterface>() {
            @Override
            public int compare(ReplayDrawInterface lhs, ReplayDrawInterface rhs) {
                // getTime values are boxed to Integer so that compareTo gives ascending order
                // without subtracting.
                return ((Integer) lhs.getTime()).compareTo(rhs.getTime());
            }
        });
        replayElements.setDraws(drawList);
        return replayElements;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object replayElements) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object replayElements) {
        // The cast matches the ReplayElements returned by onParserBody.
        callback.onSuccess((ReplayElements) replayElements);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
