/*
 * Downloads replay drawing data from a caller-supplied URL and turns its JSON array into a list of
 * ReplayDrawData for the RequestCallback2. The constructor sends the GET without parameters.
 * onParserBody walks the array in server order, and the listener methods relay success or failure
 * to the callback.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import android.text.TextUtils;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取回放图片详细信息<br>
 */
public class ReplayDrawDataRequest extends BaseRequest2<List<ReplayDrawData>> implements RequestListener {

    private final String tag = ReplayDrawDataRequest.class.getSimpleName();
    public ReplayDrawDataRequest(String url, RequestCallback2<List<ReplayDrawData>> d) {
        super(d);
        // The url is used as given with no query map, so the caller must build the full address.
        onGet(url, null, this);
    }

    @Override
    public List<ReplayDrawData> onParserBody(JSONObject body) throws Exception {
        List<ReplayDrawData> replayDrawDatas = null;
        // A null body gives a null list rather than an empty one.
        if (body != null) {
            String bodyStr = body.toString();
            // JSONObject.toString always yields at least "{}", so for a non-null body this test
            // passes and the list is created.
            if (!TextUtils.isEmpty(bodyStr)) {
                replayDrawDatas = new ArrayList<>();
                // An array payload leaves the whole envelope to this parser, so the list is read
                // from its "datas" (else "data") array; every element must be an object or
                // getJSONObject throws.
                JSONArray jsonArray = body.getJSONArray(body.isNull("datas") ? "data" : "datas");
                // Elements keep server order and nothing is sorted here; an empty array gives an
                // empty, non-null list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ReplayDrawData replayDrawData = new ReplayDrawData(object);
                    replayDrawDatas.add(replayDrawData);
                }
            }
        }
        return replayDrawDatas;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object replayElements) {
        return false;
    }

    @Override
    public void onRequestSuccess(Object replayElements) {
        // This is an unchecked cast of whatever value the success path delivers.
        callback.onSuccess((List<ReplayDrawData>) replayElements);
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMsg) {
        callback.onFailure(errorCode, errorMsg);
    }

    @Override
    public void onRequestCancel() {

    }
}
