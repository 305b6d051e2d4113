/*
 * Fetches the resource rule of a recording and returns it as two string lists, indexes and
 * resources. The token is sent twice: as an X-HD-Token query parameter and as a header of the same
 * name. The header is added in getRequestHeaders, which reads the token from an instance field, so
 * the field must be set before onGet in the constructor runs.
 */
package com.bokecc.sdk.mobile.live.replay.request;

import com.bokecc.common.http.listener.RequestListener;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.replay.request2.BaseRequest2;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.ReplayResourceRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplayRuleRequest extends BaseRequest2<ReplayResourceRule> implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept per instance, unlike the static token in the mark search, so requests with different
     * tokens do not overwrite each other.
     */
    private String token;

    public ReplayRuleRequest(String token, String recordId, RequestCallback2<ReplayResourceRule> listener) {
        super(listener);
        // Assigned before onGet so the token is already in the field if headers are read while the
        // request is sent.
        this.token = token;
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("X-HD-Token",token);
        onGet("https://view.live-service.example/api/replay/rule", params, this);
    }

    @Override
    public Object onParserBody(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 361, new Class[]{JSONObject.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        ReplayResourceRule replayResourceRule = new ReplayResourceRule();
        // Both arrays are read from the top level of the response, not from meta; getJSONArray
        // throws when either key is missing, so both are required.
        JSONArray jsonArrayIndex = jsonObject.getJSONArray("indexes");
        List<String> indexList = new ArrayList<>();
        for (int i = 0; i < jsonArrayIndex.length(); i++) {
            // Entries keep their array order, so index i of the list matches index i of the JSON
            // array.
            indexList.add(jsonArrayIndex.getString(i));
        }
        replayResourceRule.setIndexes(indexList);
        JSONArray jsonArrayResource = jsonObject.getJSONArray("resources");
        List<String> resourceList = new ArrayList<>();
        for (int i = 0; i < jsonArrayResource.length(); i++) {
            resourceList.add(jsonArrayResource.getString(i));
        }
        replayResourceRule.setResources(resourceList);
        return replayResourceRule;
    }

    /**
     * Failures are passed on unchanged; no retry is tried.
     */
    @Override
    public void onRequestFailed(int i, String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 364, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onFailure(i, s);
    }

    @Override
    public void onRequestSuccess(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 363, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        callback.onSuccess((ReplayResourceRule) o);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        return false;
    }


    /**
     * Starts from the parent's headers and adds the stored token, replacing any X-HD-Token already
     * in that map.
     */
    @Override
    public Map<String, String> getRequestHeaders() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 362, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> headers = super.getRequestHeaders();
        headers.put("X-HD-Token", token);
        return headers;
    }

}
