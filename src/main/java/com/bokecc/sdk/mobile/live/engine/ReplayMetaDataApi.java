/*
 * Loads the metadata of a recorded replay: a rule listing timed JSON segment files, then
 * broadcasts, chats, Q&A, practices, page infos, animations and draw strokes. In network mode it
 * fetches them from ordered base URLs into metaDir, and in local mode it copies or reads them from
 * metaDir's "meta" folder into "metacache". A rule load must finish first, because the content
 * steps return early while dataRule is null, and the draw steps also need pagesList from a page
 * step. Each content step bumps pendingCount before queuing its task and counts down when the task
 * ends; reaching zero calls RequestCallBack.onMetaLoadSuccess. Saved file paths are written into
 * each TimedEntry's extra field, which the getStatic...Msgs getters later parse lazily, and
 * cancelRequest sets a shared flag that the loops check.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.common.utils.FileUtil;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.data.ReplayMetaDataRule;
import com.bokecc.sdk.mobile.live.data.ReplayResourceRule;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayCacheDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.util.IOThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.json.JsonReader2;
import com.bokecc.sdk.mobile.live.util.report.ReportUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class ReplayMetaDataApi {
    private static final String TAG = "ReplayMetaDataApi";
    /**
     * Read by the PatchProxy.proxy guard at the top of most methods here; when the proxy reports
     * the call as supported, the method returns the proxy's result, or just returns, and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Base URLs for segment files, tried in order by downloadFile, downloadCycleChat and
     * fetchMetaContent. Each request joins base + rulePrefix + file name with no separator added,
     * so any needed slash must already be in the base or the prefix. Null on instances built from
     * a directory path, so the network paths need the first constructor.
     */
    private final List<String> dataBaseUrls;
    /**
     * Root of every file this class touches. Network downloads land directly in it, the local
     * steps read from its "meta" subfolder and copy into its "metacache" subfolder, and
     * clearExtraUnusedDrawFiles scans its top level.
     */
    private final String metaDir;
    /**
     * Rule URLs tried in order by fetchRuleData until one returns non-null text; null on instances
     * built from a directory path.
     */
    private final List<String> ruleBaseUrls;
    public RequestCallBack callBack;
    /**
     * Segment path prefix taken from the rule, set only by fetchMetaRule, so after a local rule
     * load it stays null and network URLs built from it would contain the text "null".
     */
    private String rulePrefix;
    // last path segment of the rule prefix, appended to cached draw file names
    private String uniqueId;

    /**
     * Parsed rule. It stays null until a rule load succeeds, and isMetaUnavailable treats null as
     * nothing to load. Its TimedEntry lists are changed in place: extra receives local file paths
     * and, for chats, available marks a segment as handled.
     */
    private ReplayMetaDataRule dataRule;

    /**
     * The four message lists are built on the first call of the matching getStatic...Msgs getter
     * and then returned as they are. A getter called before its files are saved fixes a partial
     * list, so call them after the step has reported its result.
     */
    private ArrayList<ReplayStaticBroadCastMsg> broadCastMsgs;
    private ArrayList<ReplayStaticChatMsg> chatMsgs;
    private ArrayList<ReplayStaticQAMsg> qaMsgs;
    private ArrayList<ReplayStaticPracticeMsg> practiceMsgs;
    /**
     * Replaced by a new empty list when a page step starts, then filled and sorted by its task.
     * The draw steps only check that it is non-null.
     */
    private ArrayList<ReplayStaticPageInfo> pagesList;
    private ArrayList<ReplayStaticPageAnimation> animationList;
    /**
     * Scratch slot used by cacheDrawList between looking up a page's stroke list and putting it
     * back. It is reset to null after each use.
     */
    private ArrayList<ReplayDrawData> tempDrawList = null;
    /**
     * Document id to page number to parsed strokes, filled only by cacheDrawList. While it is
     * null, getDrawDatas reads the strokes from the shard files listed in drawCacheByDoc instead.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>>> drawListsByDoc;
    /**
     * Page-independent strokes sorted by time. It is replaced by a new empty list each time a
     * global draw load starts.
     */
    private ArrayList<ReplayDrawData> globalDrawList;
    /**
     * Document id to page number to the shard files saved for that page. A fresh map is made at
     * the start of each draw pass, and saveDrawShard, recordDrawFile and copyDrawShard add to it.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ReplayCacheDrawData>> drawCacheByDoc;
    /**
     * Paths of every shard file stored during this instance's life. A draw pass or retry skips a
     * path already in it. Synchronized because several IO tasks append at once.
     */
    private final List<String> savedDrawPaths = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set only by cancelRequest and never cleared here, so once it is set, every later acquire
     * call on this instance returns early.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Number of started steps not yet finished; draw shards count one each. Example: broadcasts,
     * chats and a page with three shards give 1 + 1 + 3 = 5, and the fifth completion brings it to
     * 0 and triggers onMetaLoadSuccess.
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Passed as the body argument of every LiveHttpClient download call in this class.
     */
    private final byte[] emptyBody = {};
    /**
     * When false, fetchMetaRule deletes metaDir after fetching the rule, and saveDrawShard
     * downloads each shard without checking for an existing file.
     */
    private boolean needDownload = true;
    // last playback position in seconds
    private long lastPositionSec = -1;
    /**
     * Chat segment index requested by seekTo and read by the running chat download loop. Only
     * values above 0 count as a request, and the loop sets it to 0 once consumed, so a seek into
     * the first segment (index 0) never changes the loop's course.
     */
    private AtomicInteger seekIndex = new AtomicInteger(-1);
    /**
     * Set by acquireReplayChats. It receives the messages of already cached chat segments and is
     * handed to each chat download.
     */
    private LiveHttpClient.ContentListener contentListener;
    /**
     * Start time of the current draw pass, used for the cost in the summary report sent when
     * drawPendingCount reaches zero.
     */
    private long drawStartTime = 0;
    /**
     * Download errors gathered by saveDrawShard for the draw summary report. A new list is made
     * per pass and it is cleared after the report is sent.
     */
    private ArrayList<ReportUtils.ErrorItem> failedItems = new ArrayList<>();
    /**
     * Shards of the current draw pass not yet processed by saveDrawShard; the decrement that
     * reaches zero sends the summary report.
     */
    private final AtomicInteger drawPendingCount = new AtomicInteger(0);
    /**
     * Shards saved in the current pass, reported with the summary and then reset to 0.
     */
    private final AtomicInteger drawSavedCount = new AtomicInteger(0);
    /**
     * Shard count added by each downloadDrawShards call, kept across calls until the summary
     * report resets it to 0.
     */
    private int drawShardTotal = 0;
    // remaining draw shards to download, per document and page
    private HashMap<String, ConcurrentHashMap<Integer, AtomicInteger>> pageCountDownMap = new HashMap<>();

    // draw file names that failed to download, per document and page
    private HashMap<String, ConcurrentHashMap<Integer, ArrayList<String>>> failedDrawRecords = new HashMap<>();

    /**
     * Network-mode constructor. It takes the rule and data URL lists from the resource rule and
     * builds metaDir as <app files dir>/metadata2/<userId>/<recordId>. For example, user u1 and
     * record r9 give ".../files/metadata2/u1/r9". needDownload decides whether existing files are
     * reused.
     */
    public ReplayMetaDataApi(ReplayLoginInfo replayInfo, Context context, ReplayResourceRule replayResourceRule, boolean needDownload) {
        this.needDownload = needDownload;

        this.ruleBaseUrls = replayResourceRule.getIndexes();
        this.dataBaseUrls = replayResourceRule.getResources();

        File downloadDirectory = getDownloadDirectory(context);
        StringBuilder builder = new StringBuilder(downloadDirectory.getAbsolutePath());
        this.metaDir =
                builder.append("/metadata2/")
                        .append(replayInfo.getUserId())
                        .append("/")
                        .append(replayInfo.getRecordId())
                        .toString();
    }

    /**
     * Local-mode constructor. The given directory is used as metaDir unchanged. Both URL lists are
     * null, so only the acquireLocal... steps, the getters and other methods that touch no URL
     * list can be used.
     */
    public ReplayMetaDataApi(String metaDirPath) {
        this.ruleBaseUrls = null;
        this.dataBaseUrls = null;
        this.metaDir = metaDirPath;
    }

    /**
     * Set this before starting any step: finishLoadStep and countDownMetaLoad call
     * callBack.onMetaLoadSuccess without a null check.
     */
    public void setRequestCallBack(RequestCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Stops further work instead of interrupting it. Loops and URL retry loops check the flag
     * between items, so a download already in progress runs to its end. Clearing the countdown map
     * makes getPageDrawIsDownComplete return false for every page afterwards, and clearing the
     * failure records leaves nothing for the retry and report checks.
     */
    public void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelled.set(true);
        if (pageCountDownMap != null) {
            pageCountDownMap.clear();
        }
        if (failedDrawRecords != null) {
            failedDrawRecords.clear();
        }
    }

    /**
     * Fetches and parses the rule on a ThreadPoolManager task. The callback gets a success or
     * failure response from that task, not from the calling thread.
     */
    public void acquireReplayMetaRule(DataEngine.Callback<DataEngine.Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 833, new Class[]{DataEngine.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "acquireReplayMetaRule");
        fetchMetaRule(callback);
    }

    /**
     * Reads and parses meta/rule.json under metaDir on a ThreadPoolManager task. Unlike the
     * network load, it leaves rulePrefix and uniqueId unset.
     */
    public void acquireLocalReplayMetaRule(DataEngine.Callback<DataEngine.Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 834, new Class[]{DataEngine.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "acquireLocalReplayMetaRule");
        loadMetaRule(callback);
    }

    /**
     * Returns without counting when the rule has no broadcast entries, so an empty list never
     * holds up onMetaLoadSuccess. The count goes up before the task is queued, so the task's later
     * decrement always has a matching increment.
     */
    public void acquireReplayBroadCasts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 835, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> broadcasts = dataRule.getBroadcasts();
        if (broadcasts.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayBroadCasts");
        pendingCount.incrementAndGet();
        downloadBroadCastsToStorage(broadcasts);
    }

    /**
     * Local twin of acquireReplayBroadCasts. It copies meta/<name> files into metacache instead of
     * downloading them.
     */
    public void acquireLocalReplayBroadCasts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 836, new Class[0], Void.TYPE).isSupported
                || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> broadcasts = dataRule.getBroadcasts();
        if (broadcasts.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayBroadCasts");
        pendingCount.incrementAndGet();
        copyBroadCastsToStorage(broadcasts);
    }

    /**
     * Converts milliseconds to whole seconds with integer division, so 65999 ms becomes 65. The
     * chat task reads the value once when it starts; after that, moves go through seekTo.
     */
    public void setLastPosition(long position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 837, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.lastPositionSec = position / 1000L;
        ELog.i("###", "setLastPosition:" + lastPositionSec);
    }

    /**
     * Once a rule is loaded, maps the position to a chat segment index that the running chat loop
     * picks up. Before that, it only records the position so the chat download starts there.
     * Example: 125000 ms is 125 s, and with chats [0,60], [61,120], [121,180] the index becomes 2.
     */
    public void seekTo(long positionMs) {
        if (PatchProxy.proxy(new Object[]{positionMs}, this, changeQuickRedirect, false, 838, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (dataRule != null) {
            List<ReplayMetaDataRule.TimedEntry> chats = dataRule.getChats();
            long seekSegment = positionMs / 1000L;
            int index = findSegmentIndex(chats, seekSegment);
            this.seekIndex.set(index);
        } else {
            setLastPosition(positionMs);
        }
        ELog.i("###", "seekTo:" + positionMs + "  seekIndex:" + seekIndex);
    }

    /**
     * Stores the listener before queuing the download. The chat task passes it to each chat
     * download and also feeds it the messages parsed from segments already on disk.
     */
    public void acquireReplayChats(LiveHttpClient.ContentListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 839, new Class[]{LiveHttpClient.ContentListener.class}, Void.TYPE).isSupported
                || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> chats = dataRule.getChats();
        if (chats.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayChats");
        pendingCount.incrementAndGet();
        contentListener = listener;
        saveChatsToStorage(chats);
    }

    /**
     * Local twin of acquireReplayChats. It copies every chat segment in order, with no seek
     * handling and no listener.
     */
    public void acquireLocalReplayChats() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 840, new Class[0], Void.TYPE).isSupported
                || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> chats = dataRule.getChats();
        if (chats.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayChats");
        pendingCount.incrementAndGet();
        copyChatsToStorage(chats);
    }

    /**
     * Downloads each Q&A segment into metaDir. Like the other steps, it returns without counting
     * when there are no entries.
     */
    public void acquireReplayQas() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 841, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> qas = dataRule.getQuestions();
        if (qas.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayQAs");
        pendingCount.incrementAndGet();
        downloadQasToStorage(qas);
    }

    /**
     * Local twin of acquireReplayQas, copying from meta into metacache.
     */
    public void acquireLocalReplayQas() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 842, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> qas = dataRule.getQuestions();
        if (qas.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayQAs");
        pendingCount.incrementAndGet();
        copyQasToStorage(qas);
    }

    /**
     * Downloads each practice segment into metaDir, counting one pending step for the whole list.
     */
    public void acquireReplayPractices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 843, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> practices = dataRule.getPractices();
        if (practices.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayPractices");
        pendingCount.incrementAndGet();
        downloadPracticesToStorage(practices);
    }

    /**
     * Local twin of acquireReplayPractices, copying from meta into metacache.
     */
    public void acquireLocalReplayPractices() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 844, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> practices = dataRule.getPractices();
        if (practices.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayPractices");
        pendingCount.incrementAndGet();
        copyPracticesToStorage(practices);
    }

    /**
     * Unlike the other steps, it answers the callback even when the rule is missing or the load
     * was cancelled, with a failed response carrying a message. With no page entries it calls
     * nothing and leaves pagesList as it was, so on a fresh instance the draw steps refuse to
     * start.
     */
    public void acquireReplayPages(DataEngine.Callback<DataEngine.Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 845, new Class[]{DataEngine.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isMetaUnavailable()) {
            ELog.e(TAG, "acquireReplayPages error:cannotFetchMeta");
            if (callback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                callback.onResult(response);
            }
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> list = dataRule.getPages();
        if (list != null && list.size() > 0) {
            ELog.d(TAG, "acquireReplayPages");
            pendingCount.incrementAndGet();
            loadPagesFromNet(callback, list);
        }
    }

    /**
     * Local twin of acquireReplayPages. It reads meta/<name> files directly into pagesList rather
     * than copying them.
     */
    public void acquireLocalReplayPages(DataEngine.Callback<DataEngine.Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 846, new Class[]{DataEngine.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isMetaUnavailable()) {
            ELog.e(TAG, "acquireReplayPages error:cannotFetchMeta");
            if (callback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                callback.onResult(response);
            }
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> list = dataRule.getPages();
        if (list != null && list.size() > 0) {
            ELog.d(TAG, "acquireReplayPages");
            pendingCount.incrementAndGet();
            loadPagesFromLocal(callback, list);
        }
    }

    /**
     * Loads every animation segment's text into animationList in memory; no files are written in
     * network mode.
     */
    public void acquireReplayAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 847, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> list = dataRule.getAnimations();
        if (list != null && list.size() > 0) {
            ELog.d(TAG, "acquireReplayAnimation");
            pendingCount.incrementAndGet();
            loadAnimationsFromNet(list);
        }
    }

    /**
     * Local twin of acquireReplayAnimation, reading meta/<name> files.
     */
    public void acquireLocalReplayAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        List<ReplayMetaDataRule.TimedEntry> list = dataRule.getAnimations();
        if (list != null && list.size() > 0) {
            ELog.d(TAG, "acquireReplayAnimation");
            pendingCount.incrementAndGet();
            loadAnimationsFromLocal(list);
        }
    }

    /**
     * Needs pagesList from a page step, because shard counts come from each page info. The global
     * strokes load separately when the rule names a global file. Both paths add to pendingCount:
     * one step for the global file and one per page shard.
     */
    public void acquireReplayDraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 849, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        if (pagesList == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }
        ELog.d(TAG, "acquireReplayDraw");
        ReplayMetaDataRule.DrawInfo drawInfo = dataRule.getDraw();
        if (!TextUtils.isEmpty(drawInfo.globalName)) {
            loadGlobalDrawFromNet(drawInfo);
        }
        downloadDrawShards(drawInfo);
    }

    /**
     * Local twin of acquireReplayDraw. It reads the global file from meta and copies each shard
     * into metacache.
     */
    public void acquireLocalReplayDraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 850, new Class[0], Void.TYPE).isSupported || isMetaUnavailable()) {
            return;
        }
        if (pagesList == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }
        ELog.d(TAG, "acquireReplayDraw");
        ReplayMetaDataRule.DrawInfo drawInfo = dataRule.getDraw();
        if (!TextUtils.isEmpty(drawInfo.globalName)) {
            loadGlobalDrawFromLocal(drawInfo);
        }
        loadLocalDrawShards(drawInfo);
    }

    /**
     * Returns a new empty list before any animation load. Otherwise it returns the live list,
     * which a running load may still be filling.
     */
    public ArrayList<ReplayStaticPageAnimation> getAnimationList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 898, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        return animationList == null ? new ArrayList<>() : animationList;
    }

    /**
     * Returns a new empty list before any page load. Otherwise it returns the live list, which is
     * filled and then sorted by the page task.
     */
    public ArrayList<ReplayStaticPageInfo> getPagesList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 895, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        return pagesList == null ? new ArrayList<>() : pagesList;
    }

    /**
     * Returns a page's strokes. It returns empty before any draw pass has created drawCacheByDoc.
     * When drawListsByDoc is null, each call re-reads and parses every shard file listed for the
     * page and then sorts the strokes by time, so the result reflects whatever shards are saved at
     * that moment. Otherwise it returns the in-memory list for the page.
     */
    public List<ReplayDrawData> getDrawDatas(String docId, int pageNum) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum)}, this, changeQuickRedirect, false, 897, new Class[]{String.class, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (drawCacheByDoc == null) {
            return new ArrayList<>();
        }
        if (drawListsByDoc == null) {
            ConcurrentHashMap<Integer, ReplayCacheDrawData> drawMap = drawCacheByDoc.get(docId);
            if (drawMap == null) {
                return new ArrayList<>();
            }
            ReplayCacheDrawData cacheDrawData = drawMap.get(pageNum);
            if (cacheDrawData == null) {
                return new ArrayList<>();
            } else {
                ArrayList<ReplayDrawData> draws = new ArrayList<>();
                List<String> paths = cacheDrawData.filePaths;
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    try {
                        Reader json = JsonStream.getFileReader(path);
                        // Streams each array element of the shard file to onNext, so all shards of
                        // the page end up in one list.
                        JsonStream.analysisArray(json, ReplayDrawData.class, new JsonStream.CallBack<ReplayDrawData>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onNext(ReplayDrawData data) {
                                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 945, new Class[]{ReplayDrawData.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                draws.add(data);
                            }
                        });
                    } catch (Exception e) {
                        ELog.e(TAG, "getDrawDatas:" + e.toString());
                    }
                }
                // order the strokes of all shards by time
                Collections.sort(draws, new Comparator<ReplayDrawData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 946, new Class[]{ReplayDrawData.class, ReplayDrawData.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        // Null strokes compare as equal so the sort does not fail on them.
                        if (o1 == null || o2 == null) {
                            return 0;
                        }
                        return o1.getTime() - o2.getTime();
                    }
                });
                return draws;
            }
        }
        // In-memory source filled by cacheDrawList; a missing document or page gives a new empty
        // list.
        ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> map = drawListsByDoc.get(docId);
        if (map == null) {
            return new ArrayList<>();
        }
        ArrayList<ReplayDrawData> result = map.get(pageNum);
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * Returns a new empty list before any global load. Otherwise it returns the live list, which
     * stays empty until the global task has parsed and appended its strokes.
     */
    public ArrayList<ReplayDrawData> getGlobalList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 896, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        return globalDrawList == null ? new ArrayList<>() : globalDrawList;
    }

    /**
     * True only when downloadDrawShards registered a countdown for the page and saveDrawShard has
     * processed every one of its shards, whether each succeeded or failed. Pages with no shards,
     * pages loaded in local mode and pages after cancelRequest have no counter, so they report
     * false.
     */
    public boolean getPageDrawIsDownComplete(String docId, int pageNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum)}, this, changeQuickRedirect, false, 857, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AtomicInteger countDown = getPageCountDown(docId, pageNum);
        return countDown != null && countDown.get() == 0;
    }

    /**
     * Parses broadcasts lazily from the files named in each entry's extra field and keeps the list
     * for later calls. Returns empty without caching while no rule is loaded.
     */
    public ArrayList<ReplayStaticBroadCastMsg> getStaticBroadCastMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 891, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (dataRule == null) {
            return new ArrayList<>();
        }
        if (broadCastMsgs == null) {
            broadCastMsgs = new ArrayList<>();
            List<ReplayMetaDataRule.TimedEntry> entries = dataRule.getBroadcasts();
            // The try wraps the whole loop, so an unreadable file stops parsing of the files after
            // it, while messages already parsed stay in the cached list.
            try {
                for (ReplayMetaDataRule.TimedEntry entry : entries) {
                    JsonStream.analysisArray(JsonStream.getFileReader(entry.extra), ReplayStaticBroadCastMsg.class, new JsonStream.CallBack<ReplayStaticBroadCastMsg>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onNext(ReplayStaticBroadCastMsg msg) {
                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 940, new Class[]{ReplayStaticBroadCastMsg.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            broadCastMsgs.add(msg);
                        }
                    });
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticBroadCastMsgs:" + e.toString());
            }
        }
        return broadCastMsgs;
    }

    /**
     * Same lazy pattern as the broadcast getter, but it skips entries whose extra is still empty,
     * which are chat segments the download loop has not saved yet.
     */
    public ArrayList<ReplayStaticChatMsg> getStaticChatMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 892, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (dataRule == null) {
            return new ArrayList<>();
        }
        if (chatMsgs == null) {
            chatMsgs = new ArrayList<>();
            List<ReplayMetaDataRule.TimedEntry> entries = dataRule.getChats();
            try {
                for (ReplayMetaDataRule.TimedEntry entry : entries) {
                    String path = entry.extra;
                    Log.e("###", "\u5168\u90e8\u804a\u5929\u6570\u636e " + path);
                    if (!TextUtils.isEmpty(path)) {
                        JsonStream.analysisArray(JsonStream.getFileReader(path), ReplayStaticChatMsg.class, new JsonStream.CallBack<ReplayStaticChatMsg>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onNext(ReplayStaticChatMsg msg) {
                                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 941, new Class[]{ReplayStaticChatMsg.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                chatMsgs.add(msg);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                ELog.e("###", "getStaticChatMsgs:" + e.toString());
            }
        }
        Log.e("###", "\u5168\u90e8\u804a\u5929\u6570\u636e " + chatMsgs.size());
        return chatMsgs;
    }

    /**
     * Lazy practice parsing from each entry's extra file, with one try around all files as in the
     * broadcast getter.
     */
    public ArrayList<ReplayStaticPracticeMsg> getStaticPracticeMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 894, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (dataRule == null) {
            return new ArrayList<>();
        }
        if (practiceMsgs == null) {
            practiceMsgs = new ArrayList<>();
            List<ReplayMetaDataRule.TimedEntry> entries = dataRule.getPractices();
            try {
                for (ReplayMetaDataRule.TimedEntry entry : entries) {
                    JsonStream.analysisArray(JsonStream.getFileReader(entry.extra), ReplayStaticPracticeMsg.class, new JsonStream.CallBack<ReplayStaticPracticeMsg>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onNext(ReplayStaticPracticeMsg msg) {
                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 944, new Class[]{ReplayStaticPracticeMsg.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            practiceMsgs.add(msg);
                        }
                    });
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }
        }
        return practiceMsgs;
    }

    /**
     * Lazy Q&A parsing from each entry's extra file; the first failure ends parsing for the
     * remaining files.
     */
    public ArrayList<ReplayStaticQAMsg> getStaticQaMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 893, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (dataRule == null) {
            return new ArrayList<>();
        }
        if (qaMsgs == null) {
            qaMsgs = new ArrayList<>();
            List<ReplayMetaDataRule.TimedEntry> entries = dataRule.getQuestions();
            try {
                for (ReplayMetaDataRule.TimedEntry entry : entries) {
                    JsonStream.analysisArray(JsonStream.getFileReader(entry.extra), ReplayStaticQAMsg.class, new JsonStream.CallBack<ReplayStaticQAMsg>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onNext(ReplayStaticQAMsg msg) {
                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 942, new Class[]{ReplayStaticQAMsg.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            qaMsgs.add(msg);
                        }
                    });
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }
        }
        return qaMsgs;
    }

    /**
     * Returns the parsed rule, or null before a rule load has succeeded.
     */
    public ReplayMetaDataRule getDataRule() {
        return dataRule;
    }

    /**
     * Queues the rule fetch on ThreadPoolManager. The task tries each rule URL, parses the text
     * into dataRule, derives rulePrefix and uniqueId, and reports a response to the callback. A
     * null fetch or a JSONException becomes a failed response with the metadata error code.
     */
    private void fetchMetaRule(DataEngine.Callback<DataEngine.Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 859, new Class[]{DataEngine.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 943, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DataEngine.Response response;
                String retrieve = fetchRuleData();
                // With needDownload false the whole cached directory is removed, whatever the
                // fetch result, so every later shard and segment is downloaded fresh.
                if (!needDownload) {
                    FileUtil.deleteFile(metaDir);
                }
                if (retrieve != null) {
                    try {
                        dataRule = new ReplayMetaDataRule(retrieve);
                        rulePrefix = dataRule.getPrefix();
                        // uniqueId is appended to shard file names, which lets
                        // clearExtraUnusedDrawFiles tell this rule's draw files from others in
                        // metaDir.
                        uniqueId = extractUniqueId(rulePrefix);
                        ELog.i(TAG, "saveRuleToMemory/run?uniqueId=" + uniqueId);
                        response = new DataEngine.Response(5, true);
                    } catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                        response = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), e.toString());
                    }
                } else {
                    ELog.e(TAG, "acquireReplayMetaRule: retrieve == null");
                    response = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), "retrieve metadata rule failed");
                }
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        });
    }

    /**
     * Any exception while reading or parsing the local rule is caught and sent to the callback as
     * a failed response, so the callback is reached even on failure.
     */
    private void loadMetaRule(DataEngine.Callback<DataEngine.Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 861, new Class[]{DataEngine.Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 948, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DataEngine.Response response;
                try {
                    String retrieve = readMetaFile("meta" + File.separator + "rule.json");
                    dataRule = new ReplayMetaDataRule(retrieve);
                    response = new DataEngine.Response(5, true);
                } catch (Exception e) {
                    ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                    response = new DataEngine.Response(5, false, ErrorCode.GET_META_DATA_FAILED.getCode(), e.toString());
                }
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        });
    }

    /**
     * Downloads the rule from each URL in turn into metaDir/rule.json1 until one succeeds or the
     * load is cancelled. Nothing is parsed or reported.
     */
    private void downloadRuleFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 949, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String filePath = new File(metaDir, "rule.json1").getAbsolutePath();
                boolean success = false;
                for (int i = 0; i < ruleBaseUrls.size() && !success && !cancelled.get(); i++) {
                    success = LiveHttpClient.downloadFile(ruleBaseUrls.get(i), filePath, null).isSuccess();
                }
            }
        });
    }

    /**
     * Returns the text after the last '/', or "" when the prefix is empty or has no slash. Because
     * String.split drops trailing empty parts, "a/b/c1" gives "c1" and "a/b/" gives "b".
     */
    private String extractUniqueId(String prefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 860, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ELog.i(TAG, "getUniqueIdFromPrefix?prefix=" + prefix);
        String uniqueId2 = "";
        if (!TextUtils.isEmpty(prefix) && prefix.contains("/")) {
            String[] split = prefix.split("/");
            if (split.length > 0 && (uniqueId2 = split[split.length - 1]) == null) {
                return "";
            }
        }
        return uniqueId2;
    }

    /**
     * Copies each meta/<name> into metacache/<name><index>; the index suffix keeps entries that
     * share a file name apart. A copy counts as good when the target file exists afterwards. On
     * cancel the task returns without reporting or counting down.
     */
    private void copyBroadCastsToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 864, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 951, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boolean success = true;
                for (int index = 0; index < entries.size(); index++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                    String name = entry.filename;
                    String cacheName = name + index;
                    File cache = new File(metaDir + File.separator + "metacache", cacheName);
                    File source = new File(metaDir + File.separator + "meta", name);
                    if (cache.getParentFile() != null && !cache.getParentFile().exists()) {
                        cache.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(source, cache);
                    if (!cache.exists()) {
                        ELog.e(ReplayMetaDataApi.TAG, "saveBroadCastToStorage error:" + name);
                        success = false;
                    } else {
                        // The index matches because entries came from getBroadcasts, so the cache
                        // path lands on the same entry that getStaticBroadCastMsgs later reads.
                        dataRule.getBroadcasts().get(index).extra = cache.getAbsolutePath();
                    }
                }
                if (callBack != null) {
                    callBack.onResult(61, success);
                }
                // Local steps count down without the stale draw-file cleanup that finishLoadStep
                // adds.
                countDownMetaLoad("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Same copy scheme as the broadcast copy, applied to chat segments. Success depends on the
     * copied file existing.
     */
    private void copyChatsToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 872, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 920, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boolean success = true;
                for (int index = 0; index < entries.size(); index++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                    String name = entry.filename;
                    String cacheName = name + index;
                    File cache = new File(metaDir + File.separator + "metacache", cacheName);
                    File source = new File(metaDir + File.separator + "meta", name);
                    if (cache.getParentFile() != null && !cache.getParentFile().exists()) {
                        cache.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(source, cache);
                    if (!cache.exists()) {
                        ELog.e(ReplayMetaDataApi.TAG, "saveChatToStorage error:" + name);
                        success = false;
                    } else {
                        dataRule.getChats().get(index).extra = cache.getAbsolutePath();
                    }
                }
                if (callBack != null) {
                    callBack.onResult(62, success);
                }
                countDownMetaLoad("acquireReplayChats");
            }
        });
    }

    /**
     * Downloads each broadcast segment to metaDir/<name><index>. A failed file does not stop the
     * loop; it only clears success and leaves that entry's extra unset. The report carries 200 or
     * 402, the elapsed milliseconds and the entry count.
     */
    private void downloadBroadCastsToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 865, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 952, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                long start = System.currentTimeMillis();
                String error = "";
                boolean success = true;
                for (int index = 0; index < entries.size(); index++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                    String name = entry.filename;
                    String cacheName = name + index;
                    String filePath = new File(metaDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(name, filePath);
                    if (responseBean == null || !responseBean.isSuccess()) {
                        ELog.e(ReplayMetaDataApi.TAG, "saveBroadCastToStorage error:" + name);
                        error = "" + name;
                        success = false;
                    } else {
                        dataRule.getBroadcasts().get(index).extra = filePath;
                    }
                }
                if (callBack != null) {
                    callBack.onResult(61, success);
                }
                long cost = System.currentTimeMillis() - start;
                // error holds only the most recent failed name, so with two failures the message
                // names the second one.
                ReportUtils.reportDocDataSaveBroadcast(success ? 200 : 402, success ? "success " : "failed " + error, cost, entries.size());
                finishLoadStep("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Chat download task. It starts at the segment holding lastPositionSec, marks each segment
     * handled before downloading it, and repeats passes until no segment is left unhandled. The
     * rule's chat entries are changed in place, so a second call finds them all handled and only
     * reports.
     */
    private void saveChatsToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 869, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i("###", "saveChatToStorage:" + entries.size());
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 918, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                long start = System.currentTimeMillis();
                // Example: segments [0,60], [61,120], [121,180] and a last position of 100 s make
                // the first pass start at index 1.
                int startIndex = 0;
                if (lastPositionSec > 0) {
                    startIndex = findSegmentIndex(entries, lastPositionSec);
                }
                String error = "";
                boolean success = true;
                // keep passing over the segments until every one has been handled, restarting at a seek position
                while (hasUndownloadedChat()) {
                    Log.e("###", "while \u5faa\u73af  startIndex\uff1a" + startIndex);
                    // Entries already marked available are skipped, so a later pass from 0 only
                    // handles the segments before the earlier start.
                    for (int index = startIndex; index < entries.size(); index++) {
                        if (cancelled.get()) {
                            return;
                        }
                        // A pending seek index above 0 that differs from startIndex replaces it,
                        // is cleared to 0 and ends the pass early. One equal to startIndex is just
                        // cleared.
                        if (seekIndex.get() > 0) {
                            if (startIndex != seekIndex.get()) {
                                startIndex = seekIndex.get();
                                seekIndex.set(0);
                                break;
                            } else {
                                seekIndex.set(0);
                            }
                        }
                        ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                        String jsonName = entry.filename;
                        String filePath = new File(metaDir, jsonName + index).getAbsolutePath();
                        // The flag is set before the download, so a failed segment counts as
                        // handled and this task does not retry it; success stays false.
                        if (!entry.available) {
                            entry.available = true;
                            // A file left by an earlier run is not downloaded again. It is parsed
                            // and handed to the listener instead, so the listener still receives
                            // that segment's messages.
                            boolean needDown = !fileIsExists(filePath);
                            if (needDown) {
                                DownLoadResponseBean responseBean = downloadCycleChat(jsonName, filePath);
                                if (responseBean == null || !responseBean.isSuccess()) {
                                    ELog.e("###", "saveChatToStorage error:" + jsonName);
                                    error = "" + jsonName;
                                    success = false;
                                } else {
                                    ELog.e("###", "saveChatToStorage success:" + filePath);
                                    dataRule.getChats().get(index).extra = filePath;
                                }
                            } else {
                                ELog.i("###", "\u6587\u4ef6\u5df2\u5b58\u5728\uff1ajsonName=" + jsonName);
                                final ArrayList<ReplayStaticChatMsg> messages = new ArrayList<>();
                                try {
                                    Reader json = JsonStream.getFileReader(filePath);
                                    JsonStream.analysisArray(json, ReplayStaticChatMsg.class, new JsonStream.CallBack<ReplayStaticChatMsg>() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onNext(ReplayStaticChatMsg msg) {
                                            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 919, new Class[]{ReplayStaticChatMsg.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            messages.add(msg);
                                        }
                                    });
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                dataRule.getChats().get(index).extra = filePath;
                                if (contentListener != null) {
                                    contentListener.onContent(messages);
                                }
                            }
                        }
                    }
                    // After a full pass, a seek index still pending and different from startIndex
                    // makes the next pass begin there; continue skips the reset to 0 below.
                    // Otherwise the request is cleared.
                    if (seekIndex.get() > 0) {
                        if (startIndex != seekIndex.get()) {
                            startIndex = seekIndex.get();
                            seekIndex.set(0);
                            continue;
                        } else {
                            seekIndex.set(0);
                        }
                    } else {
                        seekIndex.set(0);
                    }
                    // The next pass starts from segment 0. The outer loop ends once
                    // hasUndownloadedChat finds every entry marked available.
                    startIndex = 0;
                }
                if (callBack != null) {
                    callBack.onResult(62, success);
                }
                long cost = System.currentTimeMillis() - start;
                // The final report uses the last failed name, the total time and the total segment
                // count.
                ReportUtils.reportDocDataSaveChat(success ? 200 : 402, success ? "success " : "failed " + error, cost, entries.size());
                finishLoadStep("acquireReplayChats");
            }
        });
    }

    /**
     * Only checks that a file exists at the path; its size or content is not checked.
     */
    public boolean fileIsExists(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 867, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return new File(filePath).exists();
    }

    /**
     * False without a rule or without chats, which ends the chat task's outer loop at once.
     */
    private boolean hasUndownloadedChat() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 868, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (dataRule == null) {
            return false;
        }
        List<ReplayMetaDataRule.TimedEntry> chats = dataRule.getChats();
        if (chats != null && chats.size() > 0) {
            for (ReplayMetaDataRule.TimedEntry entry : chats) {
                if (!entry.available) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps a position in seconds to a segment index, comparing it with each entry's start and end.
     * Zero or negative positions and positions before the first start give 0, positions after the
     * last end give the last index, a position inside [start, end] gives that entry, and one in a
     * gap gives the entry before it. Example: [0,59], [60,119], [130,180] with 125 gives 1, 60
     * gives 1, 200 gives 2.
     */
    private int findSegmentIndex(List<ReplayMetaDataRule.TimedEntry> entries, long position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entries, Long.valueOf(position)}, this, changeQuickRedirect, false, 870, new Class[]{List.class, Long.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (entries != null && entries.size() > 0) {
            if (position <= 0) {
                return 0;
            }
            long compare = entries.get(0).start;
            if (position < compare) {
                return 0;
            }
            long compare2 = entries.get(entries.size() - 1).end;
            if (position > compare2) {
                return entries.size() - 1;
            }
            for (int i = 0; i < entries.size(); i++) {
                ReplayMetaDataRule.TimedEntry entry = entries.get(i);
                long compare3 = entry.start;
                if (compare3 <= position) {
                    long compare4 = entry.end;
                    if (compare4 >= position) {
                        return i;
                    }
                }
                long compare5 = entry.start;
                // Reached only when the position lies before this entry's start, meaning it fell
                // in the gap after the previous entry; index 0 is clamped.
                if (position < compare5) {
                    int index = i - 1;
                    return index < 0 ? 0 : index;
                }
            }
            // Also returned for an empty or null list, or when no entry matched.
            return 0;
        }
        return 0;
    }

    /**
     * Loads the global strokes into memory, counting one pending step. It fetches the file text,
     * parses it, sorts it by time and appends it. Reports 200 on success, 401 on a JSON error and
     * 402 when no URL returned text.
     */
    private void loadGlobalDrawFromNet(final ReplayMetaDataRule.DrawInfo drawInfo) {
        if (PatchProxy.proxy(new Object[]{drawInfo}, this, changeQuickRedirect, false, 851, new Class[]{ReplayMetaDataRule.DrawInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "acquireReplayDrawGlobal");
        // The new list is in place before the task runs, so getGlobalList returns it empty until
        // the parse finishes.
        globalDrawList = new ArrayList<>();
        pendingCount.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 916, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                long start = System.currentTimeMillis();
                String jsonName = drawInfo.globalName;
                String retrieve = fetchMetaContent(jsonName);
                if (retrieve != null) {
                    try {
                        List<ReplayDrawData> draws = ReplayDrawData.toGlobalList(retrieve);
                        Collections.sort(draws, new Comparator<ReplayDrawData>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 917, new Class[]{ReplayDrawData.class, ReplayDrawData.class}, Integer.TYPE);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                return o1.getTime() - o2.getTime();
                            }
                        });
                        globalDrawList.addAll(draws);
                        long cost = System.currentTimeMillis() - start;
                        ReportUtils.reportDocDataSaveGlobalDraw(200, "success", cost, 1);
                    } catch (JSONException e) {
                        ELog.e(ReplayMetaDataApi.TAG, "acquireReplayDraw global error:" + e.toString());
                        long cost2 = System.currentTimeMillis() - start;
                        ReportUtils.reportDocDataSaveGlobalDraw(401, "json error:" + e.getMessage(), cost2, 1);
                    }
                } else {
                    ELog.e(ReplayMetaDataApi.TAG, "acquireReplayDraw global retrieve is null");
                    long cost3 = System.currentTimeMillis() - start;
                    ReportUtils.reportDocDataSaveGlobalDraw(402, "down file failed", cost3, 1);
                }
                finishLoadStep("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * Local twin of loadGlobalDrawFromNet, reading meta/<globalName> under metaDir and sending no
     * report.
     */
    private void loadGlobalDrawFromLocal(final ReplayMetaDataRule.DrawInfo drawInfo) {
        if (PatchProxy.proxy(new Object[]{drawInfo}, this, changeQuickRedirect, false, 852, new Class[]{ReplayMetaDataRule.DrawInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "acquireReplayDrawGlobal");
        globalDrawList = new ArrayList<>();
        pendingCount.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 931, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String jsonName = drawInfo.globalName;
                String retrieve = readMetaFile("meta" + File.separator + jsonName);
                if (retrieve != null) {
                    try {
                        List<ReplayDrawData> draws = ReplayDrawData.toGlobalList(retrieve);
                        Collections.sort(draws, new Comparator<ReplayDrawData>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(ReplayDrawData o1, ReplayDrawData o2) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 932, new Class[]{ReplayDrawData.class, ReplayDrawData.class}, Integer.TYPE);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                return o1.getTime() - o2.getTime();
                            }
                        });
                        globalDrawList.addAll(draws);
                    } catch (JSONException e) {
                        ELog.e(ReplayMetaDataApi.TAG, "acquireReplayDraw global error:" + e.toString());
                    }
                } else {
                    ELog.e(ReplayMetaDataApi.TAG, "acquireReplayDraw global retrieve is null");
                }
                countDownMetaLoad("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * Starts a draw download pass: it resets the shard map, failure list and per-page countdowns,
     * keeps one page info per document page, and queues one download per shard. Every count is
     * added before any download is queued, so no shard finishing early can drive the counters to
     * zero while others are still being queued.
     */
    private void downloadDrawShards(ReplayMetaDataRule.DrawInfo drawInfo) {
        if (PatchProxy.proxy(new Object[]{drawInfo}, this, changeQuickRedirect, false, 853, new Class[]{ReplayMetaDataRule.DrawInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "acquireReplyDrawReal");
        if (pagesList == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
        } else {
            drawCacheByDoc = new ConcurrentHashMap<>();
            ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + pagesList.size());
            drawStartTime = System.currentTimeMillis();
            failedItems = new ArrayList<>();
            if (pageCountDownMap != null) {
                pageCountDownMap.clear();
            }
            if (failedDrawRecords != null) {
                failedDrawRecords.clear();
            }
            // keep only one page info per document page
            ArrayList<ReplayStaticPageInfo> pageList = new ArrayList<>();
            // Holds "docId-pageNum" keys, for example "d1-3", so later page infos for the same
            // page are dropped.
            ArrayList<String> docIds = new ArrayList<>();
            for (ReplayStaticPageInfo info : pagesList) {
                if (info != null) {
                    String identifier = info.getDocId() + "-" + info.getPageNum();
                    if (!docIds.contains(identifier)) {
                        pageList.add(info);
                        docIds.add(identifier);
                    }
                }
            }

            for (int i = 0; i < pageList.size(); i++) {
                ReplayStaticPageInfo entry = pageList.get(i);
                int drawShardCount = entry.getDrawShardCount();
                // Pages without shards add no count and get no countdown, so
                // getPageDrawIsDownComplete stays false for them.
                if (drawShardCount != 0) {
                    pendingCount.addAndGet(drawShardCount);
                    drawPendingCount.addAndGet(drawShardCount);
                    drawShardTotal += drawShardCount;
                    String docId = entry.getDocId();
                    int pageNum = entry.getPageNum();
                    setPageCountDown(docId, pageNum, drawShardCount);
                    for (int j = 0; j < drawShardCount; j++) {
                        // Example: a module name of "x_${pageNum}_${index}" gives "x_3_1" for page
                        // 3, shard 1; the local file becomes
                        // <docId><jsonName><pageNum>_<uniqueId>.
                        String jsonName = buildDrawFileName(entry, drawInfo.moduleName, j);
                        String identifier2 = docId + jsonName + pageNum + "_" + (uniqueId == null ? "" : uniqueId);
                        String path = new File(metaDir, identifier2).getAbsolutePath();
                        // A shard already saved on this instance is finished at once as a pending
                        // step instead of being downloaded again.
                        if (savedDrawPaths.contains(path)) {
                            finishLoadStep("acquireReplyDrawReal");
                            continue;
                        }
                        downloadDrawFileAsync(docId, pageNum, jsonName, path);
                    }
                }
            }
        }
    }

    /**
     * Adds to any existing counter instead of replacing it, so two registrations for one page sum
     * their counts. An empty docId or a non-positive count is ignored.
     */
    private void setPageCountDown(String docId, int pageNum, int count) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), Integer.valueOf(count)}, this, changeQuickRedirect, false, 854, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(docId) || count <= 0) {
            return;
        }
        ELog.i(TAG, "setPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&drawShardCount=" + count);
        if (pageCountDownMap != null) {
            ConcurrentHashMap<Integer, AtomicInteger> pageNumCallback = pageCountDownMap.get(docId);
            if (pageNumCallback == null) {
                pageNumCallback = new ConcurrentHashMap<>();
                pageCountDownMap.put(docId, pageNumCallback);
            }
            AtomicInteger atomicInteger = pageNumCallback.get(pageNum);
            if (atomicInteger == null) {
                atomicInteger = new AtomicInteger();
            }
            atomicInteger.addAndGet(count);
            pageNumCallback.put(pageNum, atomicInteger);
        }
    }

    /**
     * Local twin of downloadDrawShards. It does not dedupe pages and registers no countdowns, and
     * it copies meta/<jsonName> to metacache/<docId><jsonName><pageNum>, without the uniqueId
     * suffix the network names carry.
     */
    private void loadLocalDrawShards(ReplayMetaDataRule.DrawInfo drawInfo) {
        if (PatchProxy.proxy(new Object[]{drawInfo}, this, changeQuickRedirect, false, 858, new Class[]{ReplayMetaDataRule.DrawInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "acquireReplyDrawReal");
        if (pagesList == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
            return;
        }
        drawCacheByDoc = new ConcurrentHashMap<>();
        int size = pagesList.size();
        ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + size);
        for (int i = 0; i < size; i++) {
            ReplayStaticPageInfo entry = pagesList.get(i);
            int drawShardCount = entry.getDrawShardCount();
            if (drawShardCount != 0) {
                pendingCount.addAndGet(drawShardCount);
                String docId = entry.getDocId();
                int pageNum = entry.getPageNum();
                for (int j = 0; j < drawShardCount; j++) {
                    String jsonName = buildDrawFileName(entry, drawInfo.moduleName, j);
                    String identifier = docId + jsonName + pageNum;
                    String path = new File(metaDir + File.separator + "metacache", identifier).getAbsolutePath();
                    if (savedDrawPaths.contains(path)) {
                        finishLoadStep("acquireReplyDrawReal");
                    } else {
                        String sourcePath = metaDir + File.separator + "meta" + File.separator + jsonName;
                        copyDrawShard(docId, pageNum, jsonName, sourcePath, path);
                    }
                }
            }
        }
    }

    /**
     * Handles one shard: it downloads it if needed, records it in drawCacheByDoc or in the failure
     * map, updates the pass counters, ends a pending step and then lowers the page countdown.
     */
    private void saveDrawShard(String docId, int pageNum, String jsonName, String filePath) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName, filePath}, this, changeQuickRedirect, false, 887, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "handleSaveDrawToStorage?docId=" + docId + "&pageNum=" + pageNum + "&jsonName=" + jsonName + "&filePath=" + filePath);
        boolean isSuccess = true;
        // With needDownload true an existing file is reused. With it false every shard is
        // downloaded, since metaDir was deleted when the rule was fetched.
        boolean isNeedDown = needDownload ? checkDrawFileNeedDown(jsonName, filePath) : true;
        ELog.i(TAG, "handleSaveDrawToStorage?isNeedDown=" + isNeedDown);
        if (isNeedDown) {
            DownLoadResponseBean recordBean = downloadFile(jsonName, filePath);
            if (recordBean == null || !recordBean.isSuccess()) {
                ELog.e(TAG, "saveDrawToStorage error:" + jsonName);
                isSuccess = false;
                // The try guards the URL lookup, which throws when dataBaseUrls is empty.
                try {
                    String url = dataBaseUrls.get(dataBaseUrls.size() - 1) + "/" + rulePrefix + jsonName;
                    int errCode = 402;
                    String errMsg = "down failed";
                    if (recordBean != null) {
                        errCode = recordBean.getCode();
                        errMsg = recordBean.getMsg();
                    }
                    failedItems.add(new ReportUtils.ErrorItem(url, errMsg, errCode));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The shard path joins its page's list once; the contains check keeps a repeated save from
        // listing the same file twice.
        if (isSuccess) {
            savedDrawPaths.add(filePath);
            ConcurrentHashMap<Integer, ReplayCacheDrawData> drawMap = drawCacheByDoc.get(docId);
            ReplayCacheDrawData cacheData = null;
            if (drawMap == null) {
                drawMap = new ConcurrentHashMap<>();
            } else {
                cacheData = drawMap.get(pageNum);
            }
            if (cacheData == null) {
                cacheData = new ReplayCacheDrawData();
                cacheData.filePaths.add(filePath);
            } else if (!cacheData.filePaths.contains(filePath)) {
                cacheData.filePaths.add(filePath);
            }
            cacheData.docId = docId;
            cacheData.pageNum = pageNum;
            drawMap.put(pageNum, cacheData);
            drawCacheByDoc.put(docId, drawMap);
            drawSavedCount.incrementAndGet();
        } else {
            // Recorded by file name so checkDocPageDrawFileDownload can retry it and
            // checkDocPageDrawFileReport can report the page as failed.
            recordDrawDownloadFailed(docId, pageNum, jsonName);
        }
        // report once every pending shard has been handled
        try {
            // The decrement that reaches zero sends one summary and resets the totals for the next
            // pass.
            if (drawPendingCount.decrementAndGet() <= 0) {
                long cost = System.currentTimeMillis() - drawStartTime;
                ReportUtils.reportDocDataSaveDraw(200, "success", cost, drawShardTotal, drawSavedCount.get(), failedItems);
                drawShardTotal = 0;
                failedItems.clear();
                drawSavedCount.set(0);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The pending step ends before the page countdown drops, so onMetaLoadSuccess may fire
        // before the last page counts as complete.
        finishLoadStep("acquireReplyDrawReal");
        checkPageCountDown(docId, pageNum);
    }

    /**
     * Lowers the page's remaining shard count; reaching zero is only logged. Pages with no
     * registered counter are left alone.
     */
    private void checkPageCountDown(String docId, int pageNum) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum)}, this, changeQuickRedirect, false, 856, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum);
        AtomicInteger countDown = getPageCountDown(docId, pageNum);
        if (countDown != null) {
            int remaining = countDown.decrementAndGet();
            ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&count=" + remaining);
            if (remaining == 0) {
                ELog.i(TAG, "checkPageCountDown?msg=\u7b2c" + pageNum
                        + "\u9875\u753b\u7b14\u6570\u636e\u4e0b\u8f7d\u5b8c\u6210&docId=" + docId + "&pageNum=" + pageNum);
            }
        }
    }

    /**
     * Looking up an unknown docId adds an empty page map for it as a side effect. It returns null
     * for an empty docId or an unregistered page.
     */
    private AtomicInteger getPageCountDown(String docId, int pageNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum)}, this, changeQuickRedirect, false, 855, new Class[]{String.class, Integer.TYPE}, AtomicInteger.class);
        if (result.isSupported) {
            return (AtomicInteger) result.result;
        }
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        if (pageCountDownMap != null) {
            ConcurrentHashMap<Integer, AtomicInteger> pageNumCallback = pageCountDownMap.get(docId);
            if (pageNumCallback == null) {
                pageNumCallback = new ConcurrentHashMap<>();
                pageCountDownMap.put(docId, pageNumCallback);
            }
            return pageNumCallback.get(pageNum);
        }
        return null;
    }

    /**
     * Records a shard saved by a retry. It does the same bookkeeping as a successful saveDrawShard
     * but touches no counters, and does nothing when any name is empty or no draw pass has created
     * drawCacheByDoc.
     */
    private void recordDrawFile(String docId, int pageNum, String jsonName, String targetPath) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName, targetPath}, this, changeQuickRedirect, false, 913, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "saveRecordToDrawRules?docId&pageNum=" + pageNum + "&jsonName=" + jsonName + "&filePath=" + targetPath);
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(jsonName) || TextUtils.isEmpty(targetPath) || drawCacheByDoc == null) {
            return;
        }
        savedDrawPaths.add(targetPath);
        ConcurrentHashMap<Integer, ReplayCacheDrawData> drawMap = drawCacheByDoc.get(docId);
        ReplayCacheDrawData cacheData = null;
        if (drawMap == null) {
            drawMap = new ConcurrentHashMap<>();
        } else {
            cacheData = drawMap.get(pageNum);
        }
        if (cacheData == null) {
            cacheData = new ReplayCacheDrawData();
            cacheData.filePaths.add(targetPath);
        } else if (!cacheData.filePaths.contains(targetPath)) {
            cacheData.filePaths.add(targetPath);
        }
        cacheData.docId = docId;
        cacheData.pageNum = pageNum;
        drawMap.put(pageNum, cacheData);
        drawCacheByDoc.put(docId, drawMap);
    }

    /**
     * Sends the page's success or failure to ReportUtils.reportDocDrawError.
     */
    private void reportPageDraw(String docId, int pageNum, boolean success) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 910, new Class[]{String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "reportPageDraw?docId=" + docId + "&pageNum=" + pageNum + "&success=" + success);
        ReportUtils.reportDocDrawError(docId, pageNum, success);
    }

    /**
     * Appends the shard name under its document and page, creating the inner map and list on first
     * use.
     */
    private void recordDrawDownloadFailed(String docId, int pageNum, String jsonName) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName}, this, changeQuickRedirect, false, 888, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.e(TAG, "savePageDrawFileDownloadFailed?docId=" + docId + "&pageNum=" + pageNum + "&jsonName=" + jsonName);
        if (failedDrawRecords != null) {
            ConcurrentHashMap<Integer, ArrayList<String>> recordMap = failedDrawRecords.get(docId);
            if (recordMap == null) {
                recordMap = new ConcurrentHashMap<>();
                failedDrawRecords.put(docId, recordMap);
            }
            ArrayList<String> failList = recordMap.get(pageNum);
            if (failList == null) {
                failList = new ArrayList<>();
                recordMap.put(pageNum, failList);
            }
            failList.add(jsonName);
        }
    }

    /**
     * Needs a download only when no file exists at the target path; a file that is present counts
     * as complete whatever its content.
     */
    private boolean checkDrawFileNeedDown(String jsonName, String targetPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonName, targetPath}, this, changeQuickRedirect, false, 889, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ELog.i(TAG, "checkDrawFileIsNeedDown?jsonName=" + jsonName + "&filePath=" + targetPath);
        return !new File(targetPath).exists();
    }

    /**
     * Queues saveDrawShard on the IO pool, so shards of many pages download in parallel.
     */
    private void downloadDrawFileAsync(final String docId, final int pageNum, final String jsonName, final String targetPath) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName, targetPath}, this, changeQuickRedirect, false, 886, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 938, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                saveDrawShard(docId, pageNum, jsonName, targetPath);
            }
        });
    }

    /**
     * Copies one shard into metacache. A missing source is only logged and leaves no entry for
     * that shard. The pending step is counted down in both cases.
     */
    private void copyDrawShard(final String docId, final int pageNum, final String jsonName, final String sourcePath, final String cachePath) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName, sourcePath, cachePath}, this, changeQuickRedirect, false, 890, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 939, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                File source = new File(sourcePath);
                if (!source.exists()) {
                    ELog.e(ReplayMetaDataApi.TAG, "saveDrawToStorage error:" + jsonName);
                } else {
                    File cache = new File(cachePath);
                    if (cache.getParentFile() != null && !cache.getParentFile().exists()) {
                        cache.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(source, cache);
                    savedDrawPaths.add(cachePath);
                    ConcurrentHashMap<Integer, ReplayCacheDrawData> drawMap = drawCacheByDoc.get(docId);
                    ReplayCacheDrawData cacheData = null;
                    if (drawMap == null) {
                        drawMap = new ConcurrentHashMap<>();
                    } else {
                        cacheData = drawMap.get(pageNum);
                    }
                    if (cacheData == null) {
                        cacheData = new ReplayCacheDrawData();
                        cacheData.filePaths.add(cachePath);
                    } else if (!cacheData.filePaths.contains(cachePath)) {
                        cacheData.filePaths.add(cachePath);
                    }
                    cacheData.docId = docId;
                    cacheData.pageNum = pageNum;
                    drawMap.put(pageNum, cacheData);
                    drawCacheByDoc.put(docId, drawMap);
                }
                countDownMetaLoad("acquireReplyDrawReal");
            }
        });
    }

    /**
     * Retries the shards of this page that failed in the current pass. The stored failure list is
     * passed on, and successful retries remove their names from it.
     */
    public void checkDocPageDrawFileDownload(String docId, int pageNum) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum)}, this, changeQuickRedirect, false, 908, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "checkDocPageDrawFileDownload?docId=" + docId + "&pageNum=" + pageNum);
        if (failedDrawRecords != null && failedDrawRecords.containsKey(docId)) {
            ConcurrentHashMap<Integer, ArrayList<String>> recordMap = failedDrawRecords.get(docId);
            if (recordMap != null && recordMap.containsKey(pageNum)) {
                ArrayList<String> pageNums = recordMap.get(pageNum);
                if (pageNums != null && pageNums.size() > 0) {
                    retryDownloadDrawFile(docId, pageNum, pageNums);
                }
            }
        }
    }

    /**
     * Reports failure while any shard name of the page is still recorded as failed, and success
     * otherwise. A page whose failed shards were all retried successfully therefore reports
     * success.
     */
    public void checkDocPageDrawFileReport(String docId, int pageNum) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum)}, this, changeQuickRedirect, false, 909, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "checkDocPageDrawFileReport?docId=" + docId + "&pageNum=" + pageNum);
        if (failedDrawRecords != null && failedDrawRecords.containsKey(docId)) {
            ConcurrentHashMap<Integer, ArrayList<String>> recordMap = failedDrawRecords.get(docId);
            if (recordMap != null && recordMap.containsKey(pageNum)) {
                ArrayList<String> failList = recordMap.get(pageNum);
                if (failList != null && failList.size() > 0) {
                    reportPageDraw(docId, pageNum, false);
                    return;
                }
            }
        }
        reportPageDraw(docId, pageNum, true);
    }

    /**
     * Copies the non-empty names into a new list first, because the retry tasks remove names from
     * the stored list while this loop walks its copy.
     */
    private void retryDownloadDrawFile(String docId, int pageNum, ArrayList<String> pageList) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), pageList}, this, changeQuickRedirect, false, 911, new Class[]{String.class, Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "retryDownloadDrawFile?docId=" + docId + "&pageNum=" + pageNum + "&pageList");
        if (TextUtils.isEmpty(docId) || pageList == null) {
            return;
        }
        ArrayList<String> pageNumList = new ArrayList<>();
        Iterator<String> it = pageList.iterator();
        while (it.hasNext()) {
            String name = it.next();
            if (!TextUtils.isEmpty(name)) {
                pageNumList.add(name);
            }
        }
        Iterator<String> it2 = pageNumList.iterator();
        while (it2.hasNext()) {
            String jsonName = it2.next();
            // Builds the same path as downloadDrawShards, so the savedDrawPaths check matches
            // shards that were saved in the meantime.
            String identifier = docId + jsonName + pageNum + "_" + (uniqueId == null ? "" : uniqueId);
            final String path = new File(metaDir, identifier).getAbsolutePath();
            if (!savedDrawPaths.contains(path)) {
                final String jsonName2 = jsonName;
                IOThreadPoolManager.getInstance().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 947, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        downloadDrawFileSync(docId, pageNum, jsonName2, path);
                    }
                });
            }
        }
    }

    /**
     * On success it drops the failure record and lists the file for getDrawDatas. On failure the
     * record stays, so the next check retries it again.
     */
    private void downloadDrawFileSync(String docId, int pageNum, String jsonName, String targetPath) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName, targetPath}, this, changeQuickRedirect, false, 912, new Class[]{String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(docId) || TextUtils.isEmpty(jsonName) || TextUtils.isEmpty(targetPath)) {
            return;
        }
        DownLoadResponseBean recordBean = downloadFile(jsonName, targetPath);
        if (recordBean != null && recordBean.isSuccess()) {
            removeDrawFailedRecord(docId, pageNum, jsonName);
            recordDrawFile(docId, pageNum, jsonName, targetPath);
        }
    }

    /**
     * Removes every occurrence of the name from the page's failure list.
     */
    private void removeDrawFailedRecord(String docId, int pageNum, String jsonName) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName}, this, changeQuickRedirect, false, 914, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "removeDrawFileDownloadFailedRecord?docId=" + docId + "&pageNum=" + pageNum + "&jsonName=" + jsonName);
        if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(jsonName) || failedDrawRecords == null) {
            return;
        }
        ConcurrentHashMap<Integer, ArrayList<String>> recordMap = failedDrawRecords.get(docId);
        if (recordMap != null) {
            ArrayList<String> failList = recordMap.get(pageNum);
            if (failList != null && failList.size() > 0) {
                Iterator<String> iterator = failList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().equals(jsonName)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Uses the app's internal files directory as the root for metadata.
     */
    public File getDownloadDirectory(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 915, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        return context.getFilesDir();
    }

    /**
     * True after cancelRequest or while no rule is loaded; the acquire methods use it as their
     * early-exit test.
     */
    private boolean isMetaUnavailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 903, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isCancelled = cancelled.get();
        if (isCancelled) {
            return true;
        }
        if (dataRule == null) {
            return true;
        }
        return false;
    }

    /**
     * Fills the ${docId}, ${pageNum} and ${index} placeholders of the rule's module name;
     * placeholders missing from the name are simply not replaced.
     */
    private String buildDrawFileName(ReplayStaticPageInfo entry, String moduleName, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry, moduleName, Integer.valueOf(index)}, this, changeQuickRedirect, false, 904, new Class[]{ReplayStaticPageInfo.class, String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return moduleName.replace("${docId}", entry.getDocId()).replace("${pageNum}", Integer.toString(entry.getPageNum())).replace("${index}", Integer.toString(index));
    }

    /**
     * Fetches each page file's text into pagesList, then sorts it. A JSON error is recorded as 401
     * and the next file is tried. A failed fetch is recorded as 402 and stops the remaining files.
     * It ends with both callbacks, a report and a step count-down.
     */
    private void loadPagesFromNet(final DataEngine.Callback<DataEngine.Response> callback, final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{callback, entries}, this, changeQuickRedirect, false, 879, new Class[]{DataEngine.Callback.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Assigned before the task so acquireReplayDraw sees a non-null list right after this
        // call.
        this.pagesList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 927, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                long start = System.currentTimeMillis();
                boolean success = true;
                ArrayList<ReportUtils.ErrorItem> errorItems = new ArrayList<>();
                int finishCount = 0;
                int i = 0;
                while (true) {
                    if (i >= entries.size()) {
                        break;
                    } else if (cancelled.get()) {
                        return;
                    } else {
                        String jsonName = entries.get(i).filename;
                        String retrieve = fetchMetaContent(jsonName);
                        if (retrieve != null) {
                            try {
                                List<ReplayStaticPageInfo> pages = ReplayStaticPageInfo.toList(retrieve);
                                pagesList.addAll(pages);
                                finishCount++;
                            } catch (JSONException e) {
                                ELog.e(ReplayMetaDataApi.TAG, "acquireReplayPages error:" + e.toString());
                                try {
                                    // The try guards the URL lookup, which throws on an empty
                                    // list, so a failed report entry cannot stop the loop.
                                    String url = dataBaseUrls.get(dataBaseUrls.size() - 1) + "/" + rulePrefix + jsonName;
                                    errorItems.add(new ReportUtils.ErrorItem(url, "JSONException:" + e.getMessage(), 401));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                success = false;
                            }
                            i++;
                        } else {
                            ELog.e(ReplayMetaDataApi.TAG, "acquireReplayPages retrieve is null");
                            try {
                                String url2 = dataBaseUrls.get(dataBaseUrls.size() - 1) + "/" + rulePrefix + jsonName;
                                errorItems.add(new ReportUtils.ErrorItem(url2, "acquireReplayPages retrieve is null", 402));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            success = false;
                            // Files after the first failed fetch are not attempted, and
                            // finishCount shows how many were parsed.
                            break;
                        }
                    }
                }
                Collections.sort(pagesList, new Comparator<ReplayStaticPageInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(ReplayStaticPageInfo o1, ReplayStaticPageInfo o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 928, new Class[]{ReplayStaticPageInfo.class, ReplayStaticPageInfo.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        // Pages with equal time are ordered by server time. For example, two pages
                        // at time 10 with server times 1500 and 1200 put the 1200 one first.
                        if (o1.getTime() - o2.getTime() == 0) {
                            return (int) (o1.getServerTime() - o2.getServerTime());
                        }
                        return o1.getTime() - o2.getTime();
                    }
                });
                if (callback != null) {
                    // The caller's response succeeds if any page was loaded, even when some files
                    // failed; callBack.onResult carries the stricter all-files flag.
                    DataEngine.Response response = new DataEngine.Response(65, pagesList.size() > 0);
                    callback.onResult(response);
                }
                if (callBack != null) {
                    callBack.onResult(65, success);
                }
                long cost = System.currentTimeMillis() - start;
                ReportUtils.reportDocDataSavePage(success ? 200 : 401, success ? "success" : "failed", cost, entries.size(), finishCount, errorItems);
                finishLoadStep("acquireReplayPages");
            }
        });
    }

    /**
     * Local twin of loadPagesFromNet, reading meta/<name> files. It sends no report and counts
     * down without the draw cleanup.
     */
    private void loadPagesFromLocal(final DataEngine.Callback<DataEngine.Response> callback, final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{callback, entries}, this, changeQuickRedirect, false, 880, new Class[]{DataEngine.Callback.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.pagesList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 929, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boolean success = true;
                for (int i = 0; i < entries.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(i);
                    String jsonName = entry.filename;
                    String retrieve = readMetaFile("meta" + File.separator + jsonName);
                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageInfo> pages = ReplayStaticPageInfo.toList(retrieve);
                            pagesList.addAll(pages);
                        } catch (JSONException e) {
                            ELog.e(ReplayMetaDataApi.TAG, "acquireReplayPages error:" + e.toString());
                            success = false;
                        }
                    } else {
                        ELog.e(ReplayMetaDataApi.TAG, "acquireReplayPages retrieve is null");
                        success = false;
                        break;
                    }
                }
                Collections.sort(pagesList, new Comparator<ReplayStaticPageInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(ReplayStaticPageInfo o1, ReplayStaticPageInfo o2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 930, new Class[]{ReplayStaticPageInfo.class, ReplayStaticPageInfo.class}, Integer.TYPE);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        if (o1.getTime() - o2.getTime() == 0) {
                            return (int) (o1.getServerTime() - o2.getServerTime());
                        }
                        return o1.getTime() - o2.getTime();
                    }
                });
                if (callback != null) {
                    DataEngine.Response response = new DataEngine.Response(65, pagesList.size() > 0);
                    callback.onResult(response);
                }
                if (callBack != null) {
                    callBack.onResult(65, success);
                }
                countDownMetaLoad("acquireReplayPages");
            }
        });
    }

    /**
     * Fetches each animation file's text into animationList. Any parse exception marks failure and
     * moves on, and the first failed fetch stops the remaining files.
     */
    private void loadAnimationsFromNet(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 882, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        animationList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 934, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                long start = System.currentTimeMillis();
                boolean success = true;
                for (int i = 0; i < entries.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(i);
                    String jsonName = entry.filename;
                    String retrieve = fetchMetaContent(jsonName);
                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageAnimation> pages = ReplayStaticPageAnimation.toList(retrieve);
                            animationList.addAll(pages);
                        } catch (Exception e) {
                            ELog.e(ReplayMetaDataApi.TAG, "saveAnimationToMemory error:" + e.toString());
                            success = false;
                        }
                    } else {
                        ELog.e(ReplayMetaDataApi.TAG, "saveAnimationToMemory retrieve is null");
                        success = false;
                        break;
                    }
                }
                if (callBack != null) {
                    callBack.onResult(66, success);
                }
                long cost = System.currentTimeMillis() - start;
                ReportUtils.reportDocDataSaveAnim(success ? 200 : 402, success ? "success " : "failed " + "", cost, entries.size());
                finishLoadStep("acquireReplayAnimation");
            }
        });
    }

    /**
     * Local twin of loadAnimationsFromNet, reading meta/<name> files.
     */
    private void loadAnimationsFromLocal(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 883, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        animationList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 935, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boolean success = true;
                for (int i = 0; i < entries.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(i);
                    String jsonName = entry.filename;
                    String retrieve = readMetaFile("meta" + File.separator + jsonName);
                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageAnimation> pages = ReplayStaticPageAnimation.toList(retrieve);
                            animationList.addAll(pages);
                        } catch (Exception e) {
                            ELog.e(ReplayMetaDataApi.TAG, "saveAnimationToMemory error:" + e.toString());
                            success = false;
                        }
                    } else {
                        ELog.e(ReplayMetaDataApi.TAG, "saveAnimationToMemory retrieve is null");
                        success = false;
                        break;
                    }
                }
                if (callBack != null) {
                    callBack.onResult(66, success);
                }
                countDownMetaLoad("acquireReplayAnimation");
            }
        });
    }

    /**
     * Fetches one shard's text and appends its strokes to the page's in-memory list in
     * drawListsByDoc; a fetch or parse failure only logs. In every case it ends one pending step.
     */
    private void cacheDrawList(final String docId, final int pageNum, final String jsonName) {
        if (PatchProxy.proxy(new Object[]{docId, Integer.valueOf(pageNum), jsonName}, this, changeQuickRedirect, false, 885, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 937, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String retrieve = fetchMetaContent(jsonName);
                if (retrieve != null) {
                    try {
                        List<ReplayDrawData> draws = ReplayDrawData.toDrawList(retrieve);
                        ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> map = drawListsByDoc.get(docId);
                        if (map == null) {
                            map = new ConcurrentHashMap<>();
                            tempDrawList = new ArrayList<>();
                        } else {
                            tempDrawList = map.get(pageNum);
                            if (tempDrawList == null) {
                                tempDrawList = new ArrayList<>();
                            }
                        }
                        tempDrawList.addAll(draws);
                        map.put(pageNum, tempDrawList);
                        drawListsByDoc.put(docId, map);
                        tempDrawList = null;
                    } catch (JSONException e) {
                        ELog.e(ReplayMetaDataApi.TAG, "acquireReplayDraw error:" + e.toString());
                    }
                } else {
                    ELog.e(ReplayMetaDataApi.TAG, "acquireReplayDraw retrieve is null");
                }
                finishLoadStep("acquireReplyDrawReal");
            }
        });
    }

    /**
     * Replaces chatMsgs with messages fetched and parsed in memory from each chat file, stopping
     * at the first failed fetch.
     */
    private void loadChatsFromNet(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 866, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 953, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                chatMsgs = new ArrayList<>();
                boolean success = true;
                int i = 0;
                while (true) {
                    if (i >= entries.size()) {
                        break;
                    } else if (cancelled.get()) {
                        return;
                    } else {
                        String jsonName = entries.get(i).filename;
                        String retrieve = fetchMetaContent(jsonName);
                        if (retrieve != null) {
                            try {
                                List<ReplayStaticChatMsg> chats = ReplayStaticChatMsg.toReplayChatMsgTreeSet(retrieve);
                                chatMsgs.addAll(chats);
                            } catch (JSONException e) {
                                ELog.e(ReplayMetaDataApi.TAG, "acquireReplayChats error:" + e.toString());
                                success = false;
                            }
                            i++;
                        } else {
                            ELog.e(ReplayMetaDataApi.TAG, "acquireReplayChats retrieve is null");
                            success = false;
                            break;
                        }
                    }
                }
                if (callBack != null) {
                    callBack.onResult(62, success);
                }
                finishLoadStep("acquireReplayQAs");
            }
        });
    }

    /**
     * Downloads each Q&A segment to metaDir/<name><index>. It has no cancel check of its own: once
     * cancelled, downloadFile tries no URL and returns null, so the remaining entries count as
     * failures.
     */
    private void downloadQasToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 874, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 922, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                long start = System.currentTimeMillis();
                String error = "";
                boolean success = true;
                for (int index = 0; index < entries.size(); index++) {
                    ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                    String name = entry.filename;
                    String cacheName = name + index;
                    String filePath = new File(metaDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(name, filePath);
                    if (responseBean == null || !responseBean.isSuccess()) {
                        ELog.e(ReplayMetaDataApi.TAG, "saveQAToStorage error:" + name);
                        error = "" + name;
                        success = false;
                    } else {
                        dataRule.getQuestions().get(index).extra = filePath;
                    }
                }
                if (callBack != null) {
                    callBack.onResult(63, success);
                }
                long cost = System.currentTimeMillis() - start;
                ReportUtils.reportDocDataSaveQa(success ? 200 : 402, success ? "success " : "failed " + error, cost, entries.size());
                finishLoadStep("acquireReplayQAs");
            }
        });
    }

    /**
     * Copies each Q&A segment into metacache. It has no cancel check, so after cancelRequest it
     * still copies every file before reporting.
     */
    private void copyQasToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 875, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 923, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boolean success = true;
                for (int index = 0; index < entries.size(); index++) {
                    ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                    String name = entry.filename;
                    String cacheName = name + index;
                    File cache = new File(metaDir + File.separator + "metacache", cacheName);
                    File source = new File(metaDir + File.separator + "meta", name);
                    if (cache.getParentFile() != null && !cache.getParentFile().exists()) {
                        cache.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(source, cache);
                    if (!cache.exists()) {
                        ELog.e(ReplayMetaDataApi.TAG, "saveQAToStorage error:" + name);
                        success = false;
                    } else {
                        dataRule.getQuestions().get(index).extra = cache.getAbsolutePath();
                    }
                }
                if (callBack != null) {
                    callBack.onResult(63, success);
                }
                countDownMetaLoad("acquireReplayQAs");
            }
        });
    }

    /**
     * Replaces qaMsgs with Q&A messages fetched and parsed in memory, stopping at the first failed
     * fetch.
     */
    private void loadQasFromNet(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 873, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 921, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                qaMsgs = new ArrayList<>();
                boolean success = true;
                int i = 0;
                while (true) {
                    if (i >= entries.size()) {
                        break;
                    }
                    String jsonName = entries.get(i).filename;
                    String retrieve = fetchMetaContent(jsonName);
                    if (retrieve != null) {
                        try {
                            List<ReplayStaticQAMsg> qaMsg = ReplayStaticQAMsg.toReplayQAMsg(retrieve);
                            qaMsgs.addAll(qaMsg);
                        } catch (JSONException e) {
                            ELog.e(ReplayMetaDataApi.TAG, "requestQa error:" + e.toString());
                            success = false;
                        }
                        i++;
                    } else {
                        ELog.e(ReplayMetaDataApi.TAG, "requestQa retrieve is null");
                        success = false;
                        break;
                    }
                }
                if (callBack != null) {
                    callBack.onResult(63, success);
                }
                finishLoadStep("acquireReplayPractices");
            }
        });
    }

    /**
     * Downloads each practice segment to metaDir/<name><index>. The report message carries no file
     * name.
     */
    private void downloadPracticesToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 877, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 925, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                long start = System.currentTimeMillis();
                boolean success = true;
                for (int index = 0; index < entries.size(); index++) {
                    ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                    String name = entry.filename;
                    String cacheName = name + index;
                    String filePath = new File(metaDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(name, filePath);
                    if (responseBean == null || !responseBean.isSuccess()) {
                        ELog.e(ReplayMetaDataApi.TAG, "saveQAToStorage error:" + name);
                        success = false;
                    } else {
                        dataRule.getPractices().get(index).extra = filePath;
                    }
                }
                if (callBack != null) {
                    callBack.onResult(64, success);
                }
                long cost = System.currentTimeMillis() - start;
                ReportUtils.reportDocDataSavePractice(success ? 200 : 402, success ? "success " : "failed " + "", cost, entries.size());
                finishLoadStep("acquireReplayPractices");
            }
        });
    }

    /**
     * Replaces practiceMsgs with practice messages fetched and parsed in memory, stopping at the
     * first failed fetch.
     */
    private void loadPracticesFromNet(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 876, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 924, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                practiceMsgs = new ArrayList<>();
                boolean success = true;
                int i = 0;
                while (true) {
                    if (i >= entries.size()) {
                        break;
                    }
                    String jsonName = entries.get(i).filename;
                    String retrieve = fetchMetaContent(jsonName);
                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPracticeMsg> practiceMsgList = ReplayStaticPracticeMsg.toReplayPracticeList(retrieve);
                            practiceMsgs.addAll(practiceMsgList);
                        } catch (JSONException e) {
                            ELog.e(ReplayMetaDataApi.TAG, "requestQa error:" + e.toString());
                            success = false;
                        }
                        i++;
                    } else {
                        ELog.e(ReplayMetaDataApi.TAG, "acquireReplayPractices retrieve is null");
                        success = false;
                        break;
                    }
                }
                if (callBack != null) {
                    callBack.onResult(64, success);
                }
                finishLoadStep("acquireReplayPractices");
            }
        });
    }

    /**
     * Copies each practice segment into metacache, with no cancel check, then reports and counts
     * down.
     */
    private void copyPracticesToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 878, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 926, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                boolean success = true;
                for (int index = 0; index < entries.size(); index++) {
                    ReplayMetaDataRule.TimedEntry entry = entries.get(index);
                    String name = entry.filename;
                    String cacheName = name + index;
                    File cache = new File(metaDir + File.separator + "metacache", cacheName);
                    File source = new File(metaDir + File.separator + "meta", name);
                    if (cache.getParentFile() != null && !cache.getParentFile().exists()) {
                        cache.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(source, cache);
                    if (!cache.exists()) {
                        ELog.e(ReplayMetaDataApi.TAG, "saveQAToStorage error:" + name);
                        success = false;
                    } else {
                        dataRule.getPractices().get(index).extra = cache.getAbsolutePath();
                    }
                }
                if (callBack != null) {
                    callBack.onResult(64, success);
                }
                countDownMetaLoad("acquireReplayPractices");
            }
        });
    }

    /**
     * Fetches each entry's file text into memory and parses it as broadcast messages, replacing
     * broadCastMsgs. It stops at the first failed fetch.
     */
    private void loadChatsFromNetUnused(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 863, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 950, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                broadCastMsgs = new ArrayList<>();
                boolean success = true;
                int i = 0;
                while (true) {
                    if (i >= entries.size()) {
                        break;
                    } else if (cancelled.get()) {
                        return;
                    } else {
                        String jsonName = entries.get(i).filename;
                        String retrieve = fetchMetaContent(jsonName);
                        if (retrieve != null) {
                            try {
                                ArrayList<ReplayStaticBroadCastMsg> broadcasts = ReplayStaticBroadCastMsg.toReplayBroadCastMsg(retrieve);
                                broadCastMsgs.addAll(broadcasts);
                            } catch (JSONException e) {
                                ELog.e(ReplayMetaDataApi.TAG, "acquireReplayBroadCasts error:" + e.toString());
                                success = false;
                            }
                            i++;
                        } else {
                            ELog.e(ReplayMetaDataApi.TAG, "acquireReplayBroadCasts retrieve is null");
                            success = false;
                            break;
                        }
                    }
                }
                if (callBack != null) {
                    callBack.onResult(61, success);
                }
                finishLoadStep("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Downloads each entry to metaDir/<name><index> and, on success, stores the path in the
     * animation entry at the same index. Nothing is reported or counted down.
     */
    private void saveBroadCastsOnly(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 884, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 936, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (int i = 0; i < entries.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(i);
                    String jsonName = entry.filename;
                    String cacheName = jsonName + i;
                    String filePath = new File(metaDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(jsonName, filePath);
                    if (responseBean != null && responseBean.isSuccess()) {
                        dataRule.getAnimations().get(i).extra = filePath;
                        ELog.d(ReplayMetaDataApi.TAG, "saveAnimationToStorage success");
                    }
                }
            }
        });
    }

    /**
     * Downloads each entry to metaDir/<name><index> and, on success, stores the path in the
     * practice entry at the same index. Nothing is reported or counted down.
     */
    private void downloadPagesToStorage(final List<ReplayMetaDataRule.TimedEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 881, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 933, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                for (int i = 0; i < entries.size(); i++) {
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayMetaDataRule.TimedEntry entry = entries.get(i);
                    String jsonName = entry.filename;
                    String cacheName = jsonName + i;
                    String filePath = new File(metaDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(jsonName, filePath);
                    if (responseBean != null && responseBean.isSuccess()) {
                        dataRule.getPractices().get(i).extra = filePath;
                        ELog.d(ReplayMetaDataApi.TAG, "savePagesToStorage success");
                    }
                }
            }
        });
    }

    /**
     * Tries each data URL in order until a download succeeds or the load is cancelled, and returns
     * the last response. Example: base "B/", prefix "P/" and name "n.json" request "B/P/n.json".
     * It returns null when no attempt was made, such as after cancelRequest.
     */
    private DownLoadResponseBean downloadFile(String jsonName, String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonName, filePath}, this, changeQuickRedirect, false, 902, new Class[]{String.class, String.class}, DownLoadResponseBean.class);
        if (result.isSupported) {
            return (DownLoadResponseBean) result.result;
        }
        ELog.i(TAG, "" + jsonName);
        boolean success = false;
        DownLoadResponseBean responseBean = null;
        for (int i = 0; i < dataBaseUrls.size() && !success && !cancelled.get(); i++) {
            responseBean = LiveHttpClient.downloadFile(dataBaseUrls.get(i) + "" + rulePrefix + jsonName, filePath, emptyBody);
            success = responseBean.isSuccess();
        }
        return responseBean;
    }

    /**
     * Same retry loop as downloadFile, but it uses the chat download call, which also receives
     * contentListener. A null response is tolerated and the next URL is tried.
     */
    private DownLoadResponseBean downloadCycleChat(String jsonName, String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonName, filePath}, this, changeQuickRedirect, false, 871, new Class[]{String.class, String.class}, DownLoadResponseBean.class);
        if (result.isSupported) {
            return (DownLoadResponseBean) result.result;
        }
        ELog.i("###", "downLoadCycleChat\uff1ajsonName=" + jsonName);
        boolean success = false;
        DownLoadResponseBean responseBean = null;
        for (int i = 0; i < dataBaseUrls.size() && !success && !cancelled.get(); i++) {
            String chatJson = dataBaseUrls.get(i) + "" + rulePrefix + jsonName;
            responseBean = LiveHttpClient.downloadChatFile(chatJson, filePath, emptyBody, contentListener);
            if (responseBean != null) {
                success = responseBean.isSuccess();
            }
        }
        return responseBean;
    }

    /**
     * Reads a file relative to metaDir in full. It returns null for empty content or any read
     * error, which callers treat as a missing file.
     */
    private String readMetaFile(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 901, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            Reader json = JsonStream.getFileReader(this.metaDir + File.separator + name);
            JsonReader2 reader = new JsonReader2(json);
            String content = reader.readAll();
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first non-null rule text from the rule URLs, or null when all fail or the load
     * is cancelled.
     */
    private String fetchRuleData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 899, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String retrieve = null;
        for (int i = 0; i < this.ruleBaseUrls.size() && retrieve == null && !cancelled.get(); i++) {
            retrieve = LiveHttpClient.retrieve(this.ruleBaseUrls.get(i), 8000);
        }
        return retrieve;
    }

    /**
     * Returns the first non-null text from the data URLs for this name, or null when all fail or
     * the load is cancelled.
     */
    private String fetchMetaContent(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 900, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String retrieve = null;
        for (int i = 0; i < this.dataBaseUrls.size() && retrieve == null && !cancelled.get(); i++) {
            retrieve = LiveHttpClient.retrieve(this.dataBaseUrls.get(i) + "" + this.rulePrefix + name, 8000);
        }
        return retrieve;
    }

    // counts down a finished step and, when all are done, also cleans up stale draw files
    private void finishLoadStep(String method) {
        // Any decrement landing at or below zero calls onMetaLoadSuccess. A step started after the
        // count has already returned to zero therefore triggers it again when it finishes.
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 906, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pendingCount.decrementAndGet() <= 0) {
            callBack.onMetaLoadSuccess();
            clearExtraUnusedDrawFiles();
        }
    }

    /**
     * Local-mode count-down: same rule as finishLoadStep, without deleting draw files.
     */
    private void countDownMetaLoad(String method) {
        if (PatchProxy.proxy(new Object[]{method}, this, changeQuickRedirect, false, 905, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pendingCount.decrementAndGet() <= 0) {
            callBack.onMetaLoadSuccess();
        }
    }

    /**
     * Deletes top-level files in metaDir whose names contain "draw_" and ".json" but not the
     * current uniqueId. With uniqueId "r9", a file "d1draw_1.json3_r9" stays and
     * "d1draw_1.json3_r7" is removed. It does nothing while uniqueId is empty and does not enter
     * subfolders such as metacache.
     */
    private void clearExtraUnusedDrawFiles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "clearExtraUnusedDrawFile?");
        File rootFile = new File(metaDir);
        if (!rootFile.isDirectory()) {
            return;
        }
        String[] fileList = rootFile.list();
        if (fileList != null && fileList.length > 0) {
            for (String filePath : fileList) {
                if (!TextUtils.isEmpty(filePath) && filePath.contains("draw_") && filePath.contains(".json") && !TextUtils.isEmpty(uniqueId) && !filePath.contains(uniqueId)) {
                    File targetFile = new File(metaDir, filePath);
                    if (targetFile.exists() && targetFile.isFile()) {
                        boolean isSuccess = targetFile.delete();
                        if (isSuccess) {
                            ELog.i(TAG, "clearExtraUnusedDrawFile?delete file success:" + filePath);
                        } else {
                            ELog.e(TAG, "clearExtraUnusedDrawFile?delete file failed:" + filePath);
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives results from the pool tasks. onResult gets a step's result code and whether all of
     * its files succeeded; onMetaLoadSuccess is called each time pendingCount drops to zero or
     * below.
     */
    public interface RequestCallBack {
        void onMetaLoadSuccess();

        void onResult(int i, boolean z);
    }
}
