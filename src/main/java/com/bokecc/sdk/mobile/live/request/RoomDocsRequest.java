/*
 * Requests a room's document list and turns the "docs" array in the reply into a HashMap from doc
 * id to RoomDocInfo. The constructor sends userid and roomid through onGet with this object as
 * listener, and onParserBody builds the map. onRequestSuccess passes whatever it receives to the
 * callback without a cast, since this class extends the raw BaseRequest2 type.
 */
package com.bokecc.sdk.mobile.live.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomDocsRequest extends BaseRequest2 implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = RoomDocsRequest.class.getSimpleName();

    public RoomDocsRequest(String userid, String roomid, RequestCallback2<HashMap<String, RoomDocInfo>> documentRequestCallback) {
        super(documentRequestCallback);
        Map<String, String> params = new HashMap();
        // Both values are put without an emptiness check, so a null argument becomes a null map
        // value.
        params.put("userid", userid);
        params.put("roomid", roomid);
        onGet("https://docs-host.example/api/room/docs", params, this);
    }

    @Override
    public Object onParserBody(JSONObject data) throws Exception {
        // When a patch handles parsing, its result replaces the map built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 351, new Class[]{JSONObject.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        HashMap<String, RoomDocInfo> list = new HashMap<>();
        // getJSONArray throws JSONException when "docs" is missing or is not an array, and the
        // throws clause lets that exception leave onParserBody; an empty array yields an empty
        // map.
        JSONArray docArray = data.getJSONArray("docs");
        for (int i = 0; i < docArray.length(); i++) {
            // Entries are keyed by getDocId, so docs sharing an id collapse to one entry holding
            // the later one; for example, ids A, B, A give a map of size 2 in which A comes from
            // index 2.
            list.put(new RoomDocInfo(docArray.getJSONObject(i)).getDocId(), new RoomDocInfo(docArray.getJSONObject(i)));
        }
        return list;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestSuccess(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 352, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The map from onParserBody is handed over as-is, with no cast.
        callback.onSuccess(data);
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestFailed(int error, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(error), msg}, this, changeQuickRedirect, false, 353, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Error code and message are forwarded unchanged.
        callback.onFailure(error, msg);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object data) {
        return false;
    }

    @Override // com.bokecc.common.http.listener.RequestListener
    public void onRequestCancel() {
    }
}
