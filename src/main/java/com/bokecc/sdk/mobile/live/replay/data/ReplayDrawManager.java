/*
 * Keeps whiteboard drawing data for replay and hands the strokes of the current page, up to a
 * playback time, to a DrawCallback as JSON batches. Until setDrawRequestFinished is called,
 * showDocDraw loads each page from a snapshot HTTP request; afterwards it reads the DrawCache
 * filled by cacheDrawList or cacheJsonDraws. drawList, currentPage and currentTime, shared through
 * the process-wide singleton, let repeated calls on the same page send only strokes not yet sent,
 * while a page change or a backward seek reloads the page.
 */
package com.bokecc.sdk.mobile.live.replay.data;

import android.os.Build;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.callback.DrawCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draw 补偿和缓存管理
 */
@Deprecated
public class ReplayDrawManager {

    private static final String TAG = "DrawManager";
    private static final String SNAPSHOT_URL = "https://snapshot.example/api/view/replay/v2/draw/snapshot";

    private final String defaultRequest = "{\"docid\":\"\",\"page\":0,\"type\":8}";

    /**
     * 画笔缓存
     */
    private DrawCache cache;

    /**
     * 当前页的画笔数据
     */
    private List<ReplayDrawData> drawList;
    /**
     * 画笔数据是否已全部请求完成
     */
    private boolean drawRequestFinished = false;

    /**
     * Request parameters set by setParams; only userid is read, when building the snapshot query.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * -1 matches no real page, so the first load after construction or clear always counts as a
     * page change.
     */
    private int currentPage = -1;
    /**
     * Time of the last call; a later call with a smaller time is treated as a backward seek. clear
     * does not reset it.
     */
    private long currentTime = 0;

    private ReplayDrawManager() {
        cache = new DrawCache();
    }

    public static ReplayDrawManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and once, with the JVM's class initialisation guarding against concurrent creation.
     */
    private static class SingletonHolder {
        public static ReplayDrawManager INSTANCE = new ReplayDrawManager();
    }

    /**
     * 从缓存中加载对应页码的draw数据
     *
     * @param page 页码
     */
    private List<ReplayDrawData> getCachedDraws(int page) {
        return cache.getDraws(page);
    }

    /**
     * 缓存drawList
     *
     * @param list drawList
     */
    public void cacheDrawList(List<ReplayDrawData> list) {
        // Replaces the whole cache. An entry whose data is JSON with type 8 is stored as a page
        // change; empty data or any other type is stored as a stroke, and an entry whose data
        // fails to parse is skipped.
        cache.clear();
        for (int i = 0; i < list.size(); i++) {
            ReplayDrawData drawData = list.get(i);
            try {
                JSONObject obj = null;
                if (!TextUtils.isEmpty((String) drawData.getData())) {
                    obj = new JSONObject((String) drawData.getData());
                }
                if (obj != null && obj.has("type") && 8 == obj.optInt("type")) {
                    cache.addPageChange(drawData);
                } else {
                    cache.addDraw(drawData, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清空内存
     */
    public void clear() {
        if (cache != null) {
            cache.clear();
        }
        if (drawList != null) {
            drawList.clear();
        }
        if (params != null) {
            params.clear();
        }
        currentPage = -1;
        drawRequestFinished = false;
    }

    public void resetDrawList() {
        drawList = null;
    }

    public void setDrawRequestFinished() {
        drawRequestFinished = true;
        ELog.i(TAG, "setDrawRequestFinish");
    }

    /**
     * 获取画笔指定页，到指定毫秒时的画笔数据
     *
     * @param time 时间
     * @param page 页数
     */
    public List<ReplayDrawData> getDrawsAt(long time, int page, boolean isWhiteBoard) {
        // Forget the remaining strokes on a page change or backward seek so the page is reloaded
        // in full from the cache.
        if (currentPage != page || time < currentTime) {
            drawList = null;
        }
        currentTime = time;
        drawList = loadPageDraws(page);
        return drawList != null ? drawList : new ArrayList<ReplayDrawData>();
    }

    private List<ReplayDrawData> loadPageDraws(int page) {
        List<ReplayDrawData> list;
        if (page != currentPage) {
            list = queryPageDraws(page, true);
            // An empty page returns early without updating currentPage, so the next call for that
            // page again goes to the cache.
            if (list.size() == 0) {
                return new ArrayList<ReplayDrawData>();
            }
        } else {
            list = drawList != null ? drawList : queryPageDraws(page, true);
        }
        currentPage = page;
        return list;
    }

    private List<ReplayDrawData> queryPageDraws(int page, boolean include) {
        return cache.loadDraws(page);
    }

    /**
     * 缓存json格式的流数据
     */
    public void cacheJsonDraws(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ReplayDrawData drawData = new ReplayDrawData(jsonObject);
            try {
                // Unlike cacheDrawList, this appends without clearing, and an entry whose data
                // fails to parse is still appended as a stroke rather than dropped.
                JSONObject object = new JSONObject((String) drawData.getData());
                if (object.has("type")
                        && object.getInt("type") == 8) {
                    cache.addPageChange(drawData);
                    continue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cache.appendDraw(drawData);
        }
    }

    public void showDocDraw(DrawCallback callback, String docId, String recordId, long time, int page) {
        if (currentPage != page || time < currentTime) {
            if (time < currentTime) {
                ELog.d(TAG, "showDocDraw page back: current page:" + currentPage + " aim page:" + page);
            } else {
                ELog.d(TAG, "showDocDraw page forward：current page:" + currentPage + " aim page:" + page);
            }
            drawList = null;
        }
        currentTime = time;
        drawList = loadDocDraws(docId, recordId, page);
        JSONArray array = new JSONArray();
        List<ReplayDrawData> removeList = new ArrayList<>();
        List<ReplayDrawData> list = drawList;
        try {
            //Android 6.0 及以下每批 1500 条，更高版本每批 3000 条
            int getNumberConut = Build.VERSION.SDK_INT > 23 ? 3000 : 1500;
            // Walks the time-sorted list and stops at the first stroke later than time. Example:
            // times 1000, 3000, 6000 at time 5000 send the first two; they are then removed, so a
            // call at 7000 on the same page sends only 6000, while a seek back to 2000 reloads the
            // page and sends 1000.
            for (ReplayDrawData data : list) {
                if (data.getTime() > time) {
                    break;
                }
                removeList.add(data);
                JSONObject json = new JSONObject();
                json.put("id", data.getId());
                json.put("time", data.getTime());
                json.put("data", data.getData());
                json.put("pageNum", data.getPageNum());
                json.put("drawData", data.getDrawData());
                array.put(json);
                // Once a batch passes the limit (3001 entries on newer devices) it is sent and a
                // new batch started, keeping each callback string bounded.
                if (array.length() > getNumberConut) {
                    callback.onCacheAndDraw(DWPlayScene.REPLAY, array.toString());
                    array = new JSONArray();
                }
            }
        } catch (JSONException e) {
            ELog.e(TAG, String.format("showDocDraw:%s", e.toString()));
        }
        // Removing the sent strokes from drawList is what makes the next call on the same page
        // incremental.
        list.removeAll(removeList);
        if (callback != null) {
            // The last batch is sent even when empty, as "[]".
            callback.onCacheAndDraw(DWPlayScene.REPLAY, array.toString());
        }
    }

    private List<ReplayDrawData> loadDocDraws(String docId, String recordId, int page) {
        List<ReplayDrawData> list;
        // Before all draw data has arrived the snapshot service supplies each page; afterwards the
        // local cache does. drawList is reused only while the page is unchanged and it has not
        // been reset.
        if (!drawRequestFinished) {
            if (page != currentPage) { //初次或页面变化
                list = requestSnapshot(docId, page, recordId);
            } else {
                list = drawList != null ? drawList : requestSnapshot(docId, page, recordId);
            }
        } else {
            if (page != currentPage) {
                list = getCachedDraws(page);
            } else {
                list = drawList != null ? drawList : getCachedDraws(page);
            }
        }
        currentPage = page;
        return list;
    }

    private List<ReplayDrawData> requestSnapshot(String docId, int page, String recordId) {
        List<ReplayDrawData> list = new ArrayList<>(); // 任何时候返回值不能为null
        Map<String, String> paramsMap = new HashMap<>();
        // A missing userid becomes the text null in the query.
        paramsMap.put("userid", String.valueOf(params.get("userid")));
        paramsMap.put("docid", docId);
        paramsMap.put("currentpage", String.valueOf(page));
        paramsMap.put("recordid", recordId);
        String url = SNAPSHOT_URL + "?" + HttpUtil.createQueryString(paramsMap);
        ELog.i(TAG, "requestSnapShot [-->start<--] request data");
        // 10-second timeout; a null response yields the empty list, never null.
        String rsp = LiveHttpClient.get(url, 10 * 1000);
        if (rsp == null) {
            ELog.i(TAG, "[-->end<--] request snap draw data failed:" + url);
            return list;
        } else {
            ELog.i(TAG, "[-->end<--] request snap draw finished");
        }
        try {
            // If parsing throws, list keeps its empty initial value.
            list = parseSnapshot(rsp);
        } catch (JSONException e) {
            ELog.e(TAG, "requestSnapShot:" + e.toString());
        }
        return list;
    }

    private List<ReplayDrawData> parseSnapshot(String rsp) throws JSONException {
        List<ReplayDrawData> list = new ArrayList<>(); // 任何时候返回值不能为null
        JSONObject result = new JSONObject(rsp);
        // Expected response shape: success true, then datas.meta.draw as an array; a missing
        // success key throws JSONException, which requestSnapshot catches.
        if (!result.getBoolean("success")) {
            ELog.e(TAG, "parse replay snap data failed . success = false");
            return list;
        }
        JSONObject datas = result.has("datas") ? result.getJSONObject("datas") : null;
        if (datas == null) {
            ELog.e(TAG, "pars snapshotInfo has failed: datas == null? " + (datas == null));
            return list;
        }
        JSONObject meta = datas.has("meta") ? datas.getJSONObject("meta") : null;
        if (meta == null) {
            ELog.e(TAG, "pars snapshotInfo has failed: meta == null? " + (meta == null));
            return list;
        }
        JSONArray draws = meta.has("draw") ? meta.getJSONArray("draw") : null;
        if (draws == null) {
            ELog.e(TAG, "pars snapshotInfo has failed: draws == null? " + (draws == null));
            return list;
        }
        for (int i = 0; i < draws.length(); i++) {
            JSONObject obj = draws.getJSONObject(i);
            ReplayDrawData data = new ReplayDrawData(obj);
            list.add(data);
        }
        //排序
        Collections.sort(list, new Comparator<ReplayDrawData>() {
            @Override
            public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                // Sorted by ascending time because showDocDraw stops at the first entry past the
                // playback time.
                return o1.time - o2.time;
            }
        });
        return list;
    }

    public void setParams(Map<String, Object> params) {
        // Replaces rather than merges earlier parameters, copying the entries so later changes to
        // the caller's map have no effect.
        this.params.clear();
        this.params.putAll(params);
    }

}
