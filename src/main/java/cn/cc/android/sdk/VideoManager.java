/*
 * Sends video, player and analytics calls through a Volley request queue owned by this manager.
 * Most calls build form parameters that carry the client's token, POST them to a path under a
 * fixed API base and pass the ResponseListener to the request. activate and deactivate send no
 * listener, and the progress reports are GET requests whose parameters are in the query string.
 * release() cancels queued requests by the context tag.
 */
package cn.cc.android.sdk;

import android.content.Context;

import cn.cc.android.sdk.callback.ResponseListener;
import cn.cc.android.sdk.impl.NormalRequest;
import cn.cc.android.sdk.impl.VideoData;
import cn.cc.android.sdk.util.Logger;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bokecc.common.http.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public class VideoManager {

    private RequestQueue mRequestQueue;
    private SDKClient mSDKClient = null;
    private Context mContext;
    private static final String LOG_TAG = VideoManager.class.getSimpleName();

    public VideoManager(SDKClient client, Context context) {
        mSDKClient = client;
        mContext = context;
        // One queue per manager, created from the context that SDKClient passes in, which is the
        // application context.
        mRequestQueue = Volley.newRequestQueue(mContext);
    }

    public void get(String videoId, ResponseListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        // Every API call reads the token from the client at call time.
        params.put("token", mSDKClient.getToken());
        params.put("id", videoId);
        doRequest(Request.Method.POST, getAbsoluteUrl("entries/get"), params, listener);
    }

    public void list(int pageIndex, int pageSize, String categoryId,
            ResponseListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", mSDKClient.getToken());
        // Paging is sent as "start" and "max". For example pageIndex 2 and pageSize 20 give
        // start=2 and max=20.
        params.put("start", String.valueOf(pageIndex));
        params.put("max", String.valueOf(pageSize));
        // A null or empty category is left out, so the request is not filtered.
        if (categoryId != null && !categoryId.isEmpty()) {
            params.put("category_id", categoryId);
        }
        doRequest(Request.Method.POST, getAbsoluteUrl("entries/list"), params, listener);
    }

    public void json(String videoId, ResponseListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", mSDKClient.getToken());
        params.put("entry_id", videoId);
        // The types list is a fixed JSON array string, and segments are always turned off.
        params.put("types", "[\"ANDROID\"]");
        params.put("use_segment", String.valueOf(false));
        doRequest(Request.Method.POST, getAbsoluteUrl("entries/json"), params, listener);
    }

    public void update(String id, String videoName, String description, String[] tags,
            ResponseListener listener) {

        // Fields left null here are left out of the update JSON below.
        VideoData info = new VideoData();
        info.setId(id);
        info.setTitle(videoName);
        info.setDescription(description);
        info.setTags(tags);
        update(info, listener);
    }

    public void update(VideoData info, ResponseListener listener) {

        String id = info.getId();
        // Without an id nothing is sent and the listener is never called.
        if (id == null) {
            Logger.w(LOG_TAG,
                    "videoId must be specified for updating a video");
            return;
        }
        try {
            JSONStringer stringer = new JSONStringer();
            stringer.object();

            // For example, id "v1" with tags {"a"} and no title or description gives
            // {"id":"v1","tags":["a"]}.
            stringer.key("id").value(id);
            if (info.getTitle() != null) {
                stringer.key("title").value(info.getTitle());
            }
            if (info.getDescription() != null) {
                stringer.key("description").value(info.getDescription());
            }
            String[] tags = info.getTags();
            // A non-null empty array is still sent as "tags":[], while null tags are left out.
            if (tags != null) {
                stringer.key("tags");
                stringer.array();
                if (tags.length > 0) {
                    for (int i = 0; i < tags.length; i++) {
                        stringer.value(tags[i]);
                    }
                }
                stringer.endArray();
            }
            stringer.endObject();

            Map<String, String> params = new HashMap<String, String>();
            // The whole entry goes as one JSON string parameter next to the token.
            params.put("entry", stringer.toString());
            params.put("token", mSDKClient.getToken());
            
            doRequest(Request.Method.POST, getAbsoluteUrl("entries/update"), params, listener);

        } catch (JSONException e) {
            Logger.e(LOG_TAG, "JSONException: ", e);
        }

    }
    
    public void activate(String id){

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", mSDKClient.getToken());
        params.put("id", id);
        // Sent with no listener, so the result is discarded.
        doRequest(Request.Method.POST, getAbsoluteUrl("entries/activate"), params, null);
        
    }
    
    public void deactivate(String id){

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", mSDKClient.getToken());
        params.put("id", id);
        Logger.i(LOG_TAG,"ENTRIES_DEACTIVATE: url=" + getAbsoluteUrl("entries/deactivate"));
        doRequest(Request.Method.POST, getAbsoluteUrl("entries/deactivate"), params, null);
    }

    public void getPlayer(String videoId, ResponseListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", mSDKClient.getToken());
        params.put("id", videoId);

        doRequest(Request.Method.POST, getAbsoluteUrl("players/getConfigurations"), params, listener);
    }

    public void getAllPlayers(ResponseListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", mSDKClient.getToken());

        doRequest(Request.Method.POST, getAbsoluteUrl("players/all"), params, listener);
    }

    public void reportPlayProgress(String publisherId, String videoId){
        // -1 marks a report without progress, so a real progress value of -1 cannot be sent.
        reportPlayProgress(publisherId,videoId,-1);
    }

    public void reportPlayProgress(String publisherId, String videoId, int progress) {

        Map<String, String> m = new HashMap<String, String>();
        m.put("entry_id", videoId);
        m.put("publisher_id", publisherId);

        StringBuilder u = new StringBuilder("http://analytics.alpha.video-cloud.example/");
        // The progress value picks the path: "vs" with a progress parameter, otherwise "pl"
        // without one.
        if (progress != -1) {
            u.append("vs").append("?");
            m.put("progress", String.valueOf(progress));
        } else {
            u.append("pl").append("?");
        }
        // Keys and values are appended as given, joined by '&'. Their order follows HashMap
        // iteration, not insertion.
        for (Map.Entry<String, String> entry : m.entrySet()) {
            u.append(entry.getKey());
            u.append('=');
            u.append(entry.getValue());
            u.append('&');
        }
        // Drops the trailing '&'. The map always has at least two entries, so the separator is
        // there.
        u.deleteCharAt(u.length() - 1);
        String url = u.toString();
        // The parameters are already in the query string, so the request gets no body map and no
        // listener.
        doRequest(Request.Method.GET, url, null, null);
    }

    void doRequest(int method,String url, Map<String, String> params, ResponseListener listener) {
        try {
            // The same listener is passed in both listener positions of the request.
            NormalRequest request = new NormalRequest(method,url, params, listener, listener);
            // Failures while building the request are logged and the request is dropped. The
            // caller's listener is not told.
            mRequestQueue.add(request);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "error occurred when do request", e);
        }
    }

    private String getAbsoluteUrl(String relativeUrl) {
        // Every API path is added to the fixed base and then passed through BaseRequest.onBackend.
        return BaseRequest.onBackend("https://api.alpha.video-cloud.example/" + relativeUrl);
    }
    
    public void release(){
        Logger.i(LOG_TAG, "VideoManager release");
        try{
        // Volley cancels only queued requests whose tag equals this context. The queue itself is
        // not stopped.
        mRequestQueue.cancelAll(mContext);
        mContext = null;
        }catch(Exception e){
            Logger.e(LOG_TAG, "VideoManager Release Exception: ", e);
        }
    }
}
