/*
 * Loads a replay stored in a local directory and announces each piece as a ReplayDrawHolder on
 * CCEventBus, with an integer type telling receivers which payload it carries. run posts the video
 * file path first and then picks one of two layouts. When template.json exists, loadReplayData
 * reads template and room files on this thread and hands live info, broadcasts, Q&A and page/draw
 * files to ThreadPoolManager workers; otherwise parseMetaJson reads everything from one meta.json
 * on this thread. Every holder is stamped with the task's creation time, and failures go out as
 * type 2 holders carrying a message, or as type 1 when an exception escapes into run.
 */
package com.bokecc.sdk.mobile.live.replay.local;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.eventbus.CCEventBus;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLiveInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.SortUtils;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.json.JsonReader2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as its own thread, so start() executes run once per instance. Each method first offers its
 * call to PatchProxy.proxy and, when the returned result reports isSupported, returns that result
 * instead of running its own body.
 */
public class LocalReplayTask extends Thread {
    /**
     * Hook object passed to every PatchProxy.proxy call of this class; each anonymous class below
     * declares its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LocalTask";
    /**
     * Directory prefix to which every file name is appended with a leading slash, e.g. dir
     * "replay" gives "replay/room.json".
     */
    private final String dir;
    /**
     * Creation time in milliseconds; postEvent and postError copy it into every holder, and
     * getStartTime exposes it, so a receiver can tell which task instance a holder came from.
     */
    private final long startTime;
    /**
     * Atomic because cancel() may be called from another thread while run is working. Only run and
     * parseMetaJson read it, between steps; loadReplayData and its worker tasks never check it.
     */
    private final AtomicBoolean cancelled;

    /**
     * Only stores the directory and the time; no file is touched until run executes.
     */
    public LocalReplayTask(String dir) {
        this.dir = dir;
        this.startTime = System.currentTimeMillis();
        this.cancelled = new AtomicBoolean(false);
    }


    /**
     * Reads a file under dir as UTF-8 and returns its text with line breaks removed. It only
     * reports failures through postError and returns whatever was read so far, which may be an
     * empty string, so callers must be able to handle partial text.
     */
    private String readFile(String path) throws IOException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 1408, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            StringBuilder response = new StringBuilder();
            // The path must start with a slash, e.g. "/meta.json" with dir "d" opens
            // "d/meta.json".
            File jsonFile = new File(dir + path);
            FileInputStream is = null;
            InputStreamReader inr = null;
            BufferedReader ins = null;
            try {
                is = new FileInputStream(jsonFile);
                //读取数据
                inr = new InputStreamReader(is, "UTF-8");
                // Lines are joined without separators, so "{\n\"a\":1\n}" becomes "{\"a\":1}";
                // this is harmless for JSON, where raw newlines only appear between tokens.
                ins = new BufferedReader(inr, 5 * 1024 * 1024);
                String line = null;
                while ((line = ins.readLine()) != null) {
                    response.append(line);
                }

            } catch (Exception e) {
                // 发生异常，进行捕获
                ELog.e(TAG, "readLocalMetas2:" + e.toString());
                // Any failure inside the read, including a missing file or bad encoding, lands
                // here instead of propagating, so the declared IOException does not come from the
                // read itself.
                postError("文档解析失败");
            } finally {
                // Each stream is closed in its own try so a failure closing one does not stop the
                // others from being closed.
                if (is != null) {// 确保关闭数据流
                    try {
                        is.close();
                    } catch (Exception e) {
                        ELog.e(TAG, "io stream close exception:" + "in");
                    }
                }

                if (inr != null) {// 确保关闭数据流
                    try {
                        inr.close();
                    } catch (Exception e) {
                        ELog.e(TAG, "io stream close exception:" + "inReader");
                    }
                }

                if (ins != null) {// 确保关闭数据流
                    try {
                        ins.close();
                    } catch (Exception e) {
                        ELog.e(TAG, "io stream close exception:" + "bufReader");
                    }
                }
            }
            // On failure this is the text read before the error, not null.
            return response.toString();
        }
    }

    /**
     * Posts the path of the replay's video file as a type 3 holder.
     */
    private void postVideoInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 优先查找c.mp4，其次查找c
        File dest = new File(dir + "/c.mp4");
        String videoPath;
        if (dest.exists()) {
            videoPath = dest.getAbsolutePath();
        } else {
            dest = new File(dir + "/c");
            if (dest.exists()) {
                videoPath = dest.getAbsolutePath();
            } else {
                // When neither file exists the payload is an empty string rather than null, so
                // receivers must treat "" as no video.
                videoPath = "";
            }
        }
        ReplayDrawHolder videoHolder = new ReplayDrawHolder();
        videoHolder.setType(3);
        videoHolder.setPayload(videoPath);
        videoHolder.setTime(startTime);
        postEvent(videoHolder);
    }

    /**
     * Reads the split-file layout. template.json and room.json are parsed here and a missing one
     * throws FileNotFoundException up to run, which posts it as type 1. The remaining files are
     * parsed either on worker threads or, for chat, on this thread. Each file is streamed through
     * JsonReader2 instead of being loaded whole.
     */
    private void loadReplayData() throws FileNotFoundException, JSONException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The object is read as alternating key and value tokens; values are turned into strings
        // before TemplateInfo.parse sees them.
        Reader templateReader = JsonStream.getFileReader(dir + "/template.json");
        JsonReader2 templateReader2 = new JsonReader2(templateReader);
        templateReader2.startObject();
        TemplateInfo templateInfo = new TemplateInfo();
        while (templateReader2.hasNext()) {
            Object key = templateReader2.readObject();
            Object value = templateReader2.readObject();
            templateInfo.parse(String.valueOf(key), String.valueOf(value));
        }
        templateReader2.endObject();
        templateReader2.close();


        // Unlike the template, room values are passed to RoomInfo.parse as raw objects, not
        // strings.
        Reader roomReader = JsonStream.getFileReader(dir + "/room.json");

        JsonReader2 roomReader2 = new JsonReader2(roomReader);
        roomReader2.startObject();
        RoomInfo roomInfo = new RoomInfo();
        while (roomReader2.hasNext()) {
            Object key = roomReader2.readObject();
            Object value = roomReader2.readObject();
            roomInfo.parse(String.valueOf(key), value);
        }
        roomReader2.endObject();
        roomReader2.close();

        // record.json wins when present. Otherwise title and description are copied from the
        // room's base record info, and if that is also missing recordInfo stays null and the room
        // gets a null record.
        RecordInfo recordInfo = null;
        try {
            File recordFile = new File(dir + "/record.json");
            if (recordFile.getAbsoluteFile().exists()) {
                // A malformed record.json makes the JSONObject constructor throw JSONException,
                // which is not caught here and reaches run as a type 1 holder.
                JSONObject recordObj = new JSONObject(readFile("/record.json"));
                recordInfo = new RecordInfo(recordObj);
            } else {
                if (roomInfo.getBaseRecordInfo() != null) {
                    recordInfo = new RecordInfo();
                    recordInfo.setTitle(roomInfo.getBaseRecordInfo().getTitle());
                    recordInfo.setDescription(roomInfo.getBaseRecordInfo().getDescription());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // In this branch the record is always non-null, even with no base record info.
            recordInfo = new RecordInfo();
            if (roomInfo.getBaseRecordInfo() != null) {
                recordInfo.setTitle(roomInfo.getBaseRecordInfo().getTitle());
                recordInfo.setDescription(roomInfo.getBaseRecordInfo().getDescription());
            }
        }
        roomInfo.setReCordInfo(recordInfo);
        ReplayDrawHolder infoHolder = new ReplayDrawHolder();
        // Template and room are posted before any worker task is scheduled, so they go out ahead
        // of types 5 to 10.
        infoHolder.setType(4);
        infoHolder.setPayload(templateInfo);
        infoHolder.setExtra(roomInfo);
        postEvent(infoHolder);
        /** 获取翻页数据和画笔数据 **/
        if("1".equals(templateInfo.getPdfView())){
            // Page and draw parsing runs on a pool thread, so its posts may arrive before or after
            // the live info, broadcast, chat and Q&A posts.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1419, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Reader page;
                    Reader draw;
                    try {
                        page = JsonStream.getFileReader(dir + "/pageChange.json");
                        JsonReader2 pageReader = new JsonReader2(page);
                        pageReader.startArray();
                        ArrayList<ReplayPageInfo> pages = new ArrayList<>();
                        ArrayList<ReplayDrawInterface> replayChanges = new ArrayList<>();

                        // Each array element is parsed twice, once as a page change for the draw
                        // timeline and once as page info for the page list, so both lists hold one
                        // entry per element.
                        while (pageReader.hasNext()) {
                            Object obj=pageReader.readObject();
                            JSONObject object = new JSONObject(String.valueOf(obj));
                            replayChanges.add(new ReplayPageChange(object, false));
                            pages.add(new ReplayPageInfo(object));
                        }
                        pageReader.endArray();
                        pageReader.close();
                        // Collections.sort is stable, so entries with equal times keep file order,
                        // which the existing comparator comment relies on.
                        Collections.sort(pages, new Comparator<ReplayPageInfo>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(ReplayPageInfo lhs, ReplayPageInfo rhs) {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 1420, new Class[]{ReplayPageInfo.class, ReplayPageInfo.class}, Integer.TYPE);
                                if (proxy.isSupported) {
                                    return ((Integer) proxy.result).intValue();
                                }
                                Integer lhsTime = lhs.getTime();
                                Integer rhsTime = rhs.getTime();
                                // 时间相同时返回0，保持原有顺序
                                if (lhsTime.equals(rhsTime)) {
                                    return 0;
                                }
                                return lhsTime.compareTo(rhsTime);
                            }
                        });
                        Collections.sort(replayChanges, new Comparator<ReplayDrawInterface>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int compare(ReplayDrawInterface lhs, ReplayDrawInterface rhs) {
                                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 1421, new Class[]{ReplayDrawInterface.class, ReplayDrawInterface.class}, Integer.TYPE);
                                if (proxy.isSupported) {
                                    return ((Integer) proxy.result).intValue();
                                }
                                Integer lhsTime = lhs.getTime();
                                Integer rhsTime = rhs.getTime();
                                // 时间相同时返回0，保持原有顺序
                                if (lhsTime.equals(rhsTime)) {
                                    return 0;
                                }
                                return lhsTime.compareTo(rhsTime);
                            }
                        });

                        // Pages and page changes are posted first with an empty draw list, before
                        // draw.json is opened, so a receiver gets a type 9 holder even if
                        // draw.json later fails.
                        ReplayDrawHolder replayDrawHolder = new ReplayDrawHolder();
                        replayDrawHolder.setPayload(replayChanges);
                        replayDrawHolder.setExtra(pages);
                        replayDrawHolder.setDrawList(new ArrayList());
                        replayDrawHolder.setType(9);
                        postEvent(replayDrawHolder);

                        draw = JsonStream.getFileReader(dir + "/draw.json");
                        JsonReader2 drawReader = new JsonReader2(draw);
                        drawReader.startArray();
                        LinkedList<ReplayDrawData> drawList = new LinkedList<>();
                        while (drawReader.hasNext()) {
                            Object obj=drawReader.readObject();
                            ReplayDrawData drawData = new ReplayDrawData(new JSONObject(String.valueOf(obj)));
                            drawList.add(drawData);
                        }
                        drawReader.endArray();
                        drawReader.close();
                        // The holder already posted as type 9 is reused: its draw list and type
                        // are overwritten and the same object is posted again as type 10.
                        replayDrawHolder.setPayload(replayChanges);
                        replayDrawHolder.setExtra(pages);
                        replayDrawHolder.setDrawList(drawList);
                        replayDrawHolder.setType(10);
                        postEvent(replayDrawHolder);
                    } catch (FileNotFoundException | JSONException e) {
                        // Failures here are only printed; no error holder is posted, so a missing
                        // draw.json after the type 9 post means type 10 never arrives.
                        e.printStackTrace();
                    }
                }
            });
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                // Reads liveinfo.json into a ReplayLiveInfo and posts it as type 5. Values reach
                // ReplayLiveInfo.parse as raw objects.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1422, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Reader liveInfo = null;
                try {
                    liveInfo = JsonStream.getFileReader(dir + "/liveinfo.json");
                    JsonReader2 infoReader = new JsonReader2(liveInfo);
                    infoReader.startObject();
                    ReplayLiveInfo replayInfo = new ReplayLiveInfo();
                    while (infoReader.hasNext()) {
                        Object key = infoReader.readObject();
                        Object value = infoReader.readObject();
                        replayInfo.parse(String.valueOf(key), value);
                    }
                    infoReader.endObject();
                    infoReader.close();
                    ReplayDrawHolder infoHolder = new ReplayDrawHolder();
                    infoHolder.setType(5);
                    infoHolder.setPayload(replayInfo);
                    postEvent(infoHolder);
                } catch (FileNotFoundException e) {
                    // A missing liveinfo.json is only printed; no type 5 or error holder is posted
                    // in this layout.
                    e.printStackTrace();
                }
            }
        });


        /** 获取广播 **/
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1423, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Reads broadcast.json on a pool thread and posts the messages, in file order and
                // unsorted, as type 6.
                Reader broadcastFile = null;
                try {
                    broadcastFile = JsonStream.getFileReader(dir + "/broadcast.json");
                    JsonReader2 broadcastReader = new JsonReader2(broadcastFile);
                    broadcastReader.startArray();
                    ArrayList<ReplayBroadCastMsg> broadcasts = new ArrayList<>();
                    while (broadcastReader.hasNext()) {
                        Object obj=broadcastReader.readObject();
                        ReplayBroadCastMsg cast = new ReplayBroadCastMsg(new JSONObject(String.valueOf(obj)));
                        broadcasts.add(cast);
                    }
                    broadcastReader.endArray();
                    broadcastReader.close();

                    ReplayDrawHolder broadcastHolder = new ReplayDrawHolder();
                    broadcastHolder.setType(6);
                    broadcastHolder.setPayload(broadcasts);
                    postEvent(broadcastHolder);
                } catch (Exception e) {
                    // Every exception is only printed, so a bad or missing broadcast file produces
                    // no holder at all.
                    e.printStackTrace();
                }
            }
        });
        // 获取聊天信息
        if ("1".equals(templateInfo.getChatView())) {
            // Chat is parsed on this thread, not the pool, so a large chatLog.json delays
            // scheduling of the Q&A task. A missing file throws FileNotFoundException up to run.
            Reader chatLog = null;
            try {
                chatLog = JsonStream.getFileReader(dir + "/chatLog.json");
                JsonReader2 chatLogReader = new JsonReader2(chatLog);
                chatLogReader.startArray();
                // A TreeSet ordered by a ReplayChatMsg used as comparator; messages that
                // comparator ranks equal are kept only once.
                TreeSet<ReplayChatMsg> chatLogs = new TreeSet<ReplayChatMsg>(new ReplayChatMsg());
                while (chatLogReader.hasNext()) {
                    Object obj=chatLogReader.readObject();
                    ReplayChatMsg chatMsg = new ReplayChatMsg(new JSONObject(String.valueOf(obj)));
                    chatLogs.add(chatMsg);
                }
                chatLogReader.endArray();
                chatLogReader.close();
                ReplayDrawHolder chatHolder = new ReplayDrawHolder();
                chatHolder.setType(7);
                chatHolder.setPayload(chatLogs);
                postEvent(chatHolder);

            } catch (JSONException e) {
                // The return skips the Q&A block below, so a chat parse error also means no Q&A is
                // loaded.
                postError("解析离线回放chatLog失败");
                return;
            }
        }
        if ("1".equals(templateInfo.getQaView())) {
            // Builds Q&A on a pool thread: questions keyed by id first, then public answers
            // attached to them, then all entries sorted into a TreeSet and posted as type 8.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1424, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Reader qaLog;
                    Reader optionReader;
                    try {
                        qaLog = JsonStream.getFileReader(dir + "/question.json");
                        JsonReader2 qaReader = new JsonReader2(qaLog);
                        qaReader.startArray();
                        HashMap<String, ReplayQAMsg> qas = new HashMap<>();
                        while (qaReader.hasNext()) {
                            Object obj=qaReader.readObject();
                            JSONObject data = new JSONObject(String.valueOf(obj));
                            ReplayQAMsg qa = new ReplayQAMsg();
                            qa.setQuestionMsg(data);
                            // A later question with the same id replaces the earlier entry in the
                            // map.
                            qas.put(qa.getReplayQuestionMsg().getQuestionId(), qa);
                        }
                        qaReader.endArray();
                        qaReader.close();
                        optionReader = JsonStream.getFileReader(dir + "/answer.json");
                        JsonReader2 secondQaReader = new JsonReader2(optionReader);
                        secondQaReader.startArray();
                        while (secondQaReader.hasNext()) {
                            Object obj=secondQaReader.readObject();
                            JSONObject data = new JSONObject(String.valueOf(obj));
                            // A missing isPrivate or encryptId throws JSONException, which aborts
                            // the whole Q&A load and posts an error.
                            if (data.getInt("isPrivate") == 1) {
                                continue;
                            }
                            String id = data.getString("encryptId");
                            // Answers whose id matches no question are dropped, e.g. with only
                            // question "q1" loaded, an answer for "q9" is ignored.
                            if (qas.get(id) != null) {
                                qas.get(id).setAnswerMsg(data);
                            }
                        }
                        secondQaReader.endArray();
                        secondQaReader.close();
                        // Entries the ReplayQAMsg comparator ranks equal collapse into one.
                        TreeSet<ReplayQAMsg> qaLogs = new TreeSet<ReplayQAMsg>(new ReplayQAMsg());
                        qaLogs.addAll(qas.values());
                        ReplayDrawHolder qaHolder = new ReplayDrawHolder();
                        qaHolder.setType(8);
                        qaHolder.setPayload(qaLogs);
                        postEvent(qaHolder);
                    } catch (JSONException | FileNotFoundException e) {
                        postError("解析离线回放QA失败");
                    }
                }
            });
        }
    }

    /**
     * Entry point on the task's thread. Every exception thrown by either loader is caught here and
     * posted as a type 1 holder with the exception's message, while exceptions in pool tasks are
     * not.
     */
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The video path is posted before the first cancel check, so even a task cancelled before
        // it starts sends type 3.
        postVideoInfo();
        try {
            if (cancelled.get()) {
                return;
            }
            // The presence of template.json selects the split-file layout; without it everything
            // comes from meta.json.
            File template = new File(dir + "/template.json");
            if (template.getAbsoluteFile().exists()) {
                loadReplayData();
            } else {
                if (cancelled.get()) {
                    return;
                }
                String result = null;
                try {
                    // With the read's own catch, failures usually come back as partial or empty
                    // text rather than an exception, leaving result non-null.
                    result = readFile("/meta.json");
                } catch (IOException e) {
                    // 发生异常，进行捕获
                    ELog.e(TAG, "readLocalMetas2:" + e.toString());
                    postError("文档解析失败");
                }
                if (cancelled.get()) {
                    return;
                }
                // An empty or partial result reaches parseMetaJson and fails there as invalid JSON
                // with its own error post.
                parseMetaJson(result);
            }
        } catch (Exception exception) {
            // Type 1 carries getLocalizedMessage, which may be null for some exceptions.
            ReplayDrawHolder holder = new ReplayDrawHolder();
            holder.setType(1);
            holder.setPayload(exception.getLocalizedMessage());
            postEvent(holder);
        }
    }

    /**
     * Only raises the flag; it neither interrupts this thread nor stops pool tasks already
     * scheduled.
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelled.set(true);
    }

    /**
     * Parses the single-file layout from meta.json on this thread. Each required section that
     * fails posts its own error and stops the method, while optional sections fail without
     * stopping the rest. Posts go out in the order template/room, live info, broadcasts, chat,
     * Q&A, pages/draws, with cancel checks between most steps.
     */
    private void parseMetaJson(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1409, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null only when readFile threw instead of returning text.
        if (result == null) {
            postError("离线回放配置文件读取失败");
            return;
        }
        JSONObject replayInfosJsonObject;
        try {
            replayInfosJsonObject = new JSONObject(result);
        } catch (JSONException e) {
            postError("获取对象replayInfosJsonObject失败");
            return;
        }
        try {
            // The value is not used: a missing or non-boolean key stops parsing, but "success":
            // false still continues.
            replayInfosJsonObject.getBoolean("success");
        } catch (JSONException e) {
            postError("获取历史信息失败");
            return;
        }
        JSONObject datas;
        try {
            datas = replayInfosJsonObject.getJSONObject("datas");
        } catch (JSONException e) {
            postError("解析离线回放datas字段失败");
            return;
        }
        JSONObject template;
        TemplateInfo templateInfo;
        try {
            // Template and room are required sections; a missing one posts an error and stops.
            template = datas.getJSONObject("template");
            templateInfo = new TemplateInfo(template);
        } catch (JSONException e) {
            postError("解析离线回放template失败");
            return;
        }
        RoomInfo room1;
        RecordInfo recordInfo = null;
        try {
            JSONObject room = datas.getJSONObject("room");
            room1 = new RoomInfo(room);
        } catch (JSONException e) {
            postError("解析离线回放room失败");
            return;
        }
        // Any failure reading the record is swallowed and handled by the fallback below.
        try {
            JSONObject record = datas.getJSONObject("record");
            recordInfo = new RecordInfo(record);
        } catch (Exception e) {
        }
        // Unlike loadReplayData, the record here is never null: without base record info it is an
        // empty RecordInfo, and null title or description from the base become "".
        if (recordInfo == null) {
            recordInfo =new RecordInfo();
            if (room1.getBaseRecordInfo() != null) {
                if (room1.getBaseRecordInfo().getDescription() != null) {
                    recordInfo.setDescription(room1.getBaseRecordInfo().getDescription());
                } else {
                    recordInfo.setDescription("");
                }
                if (room1.getBaseRecordInfo().getTitle() != null) {
                    recordInfo.setTitle(room1.getBaseRecordInfo().getTitle());
                } else {
                    recordInfo.setTitle("");
                }
            }
        }
        room1.setReCordInfo(recordInfo);
        ReplayDrawHolder infoHolder = new ReplayDrawHolder();
        infoHolder.setType(4);
        infoHolder.setPayload(templateInfo);
        infoHolder.setExtra(room1);
        postEvent(infoHolder);
        if (cancelled.get()) {
            return;
        }
        ReplayLiveInfo replayLiveInfo = new ReplayLiveInfo();
        // A missing key, or one getString rejects, becomes an empty string, so ReplayLiveInfo
        // never gets null times here.
        if (datas.has("startTime")) {
            try {
                replayLiveInfo.setStartTime(datas.getString("startTime"));
            } catch (JSONException e) {
                replayLiveInfo.setStartTime("");
            }
        } else {
            replayLiveInfo.setStartTime("");
        }
        if (datas.has("endTime")) {
            try {
                replayLiveInfo.setEndTime(datas.getString("endTime"));
            } catch (JSONException e) {
                replayLiveInfo.setEndTime("");
            }
        } else {
            replayLiveInfo.setEndTime("");
        }
        // Live info is always posted in this layout, even with both times empty.
        ReplayDrawHolder live = new ReplayDrawHolder();
        live.setType(5);
        live.setPayload(replayLiveInfo);
        postEvent(live);
        if (cancelled.get()) {
            return;
        }
        JSONObject metaObj;
        try {
            // meta is required; every section after this one is read from it.
            metaObj = datas.getJSONObject("meta");
        } catch (JSONException e) {
            postError("解析离线回放meta失败");
            return;
        }
        // Broadcasts are the only section read regardless of the template's view switches.
        if (metaObj.has("broadcast")) {
            try {
                ArrayList<ReplayBroadCastMsg> broadcast = parseBroadcasts(metaObj.getJSONArray("broadcast"));
                if (cancelled.get()) {
                    return;
                }
                ReplayDrawHolder holder = new ReplayDrawHolder();
                holder.setType(6);
                holder.setPayload(broadcast);
                postEvent(holder);
            } catch (JSONException e) {
                postError("解析离线回放broadcast失败");
            }
        }
        // Chat, Q&A and page data are each read only when the matching template switch is the
        // string "1" and the key exists.
        if ("1".equals(templateInfo.getChatView())) {
            if (metaObj.has("chatLog")) {
                try {
                    TreeSet<ReplayChatMsg> chatMsgs = parseChatLog(metaObj.getJSONArray("chatLog"));
                    if (cancelled.get()) {
                        return;
                    }
                    ReplayDrawHolder chatHolder = new ReplayDrawHolder();
                    chatHolder.setType(7);
                    chatHolder.setPayload(chatMsgs);
                    postEvent(chatHolder);
                } catch (JSONException e) {
                    postError("解析离线回放chatLog失败");
                }
            }
        }
        if ("1".equals(templateInfo.getQaView())) {
            if (metaObj.has("question")) {
                try {
                    HashMap<String, ReplayQAMsg> qas = parseQuestions(metaObj.getJSONArray("question"));
                    // The answer array is required once questions exist: a missing "answer" key
                    // throws, posts the Q&A error, and no type 8 holder is sent.
                    parseAnswers(metaObj.getJSONArray("answer"), qas);
                    TreeSet<ReplayQAMsg> qaSet = buildQaSet(qas);
                    ReplayDrawHolder qaHolder = new ReplayDrawHolder();
                    qaHolder.setType(8);
                    qaHolder.setPayload(qaSet);
                    postEvent(qaHolder);
                } catch (JSONException e) {
                    postError("解析离线回放QA失败");
                }
            }
        }
        if ("1".equals(templateInfo.getPdfView())) {
            if (metaObj.has("pageChange")) {
                try {
                    ELog.i(TAG, "start parser pageChange...");
                    ArrayList<ReplayPageInfo> pages = new ArrayList<>();
                    // Fills pages as a side effect and returns the change list; only pages is
                    // sorted below, while the change list keeps array order in this layout.
                    ArrayList<ReplayDrawInterface> replayChanges = parsePageChanges(metaObj.getJSONArray("pageChange"), pages);
                    Collections.sort(pages, new Comparator<ReplayPageInfo>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public int compare(ReplayPageInfo lhs, ReplayPageInfo rhs) {
                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 1425, new Class[]{ReplayPageInfo.class, ReplayPageInfo.class}, Integer.TYPE);
                            if (proxy.isSupported) {
                                return ((Integer) proxy.result).intValue();
                            }
                            Integer lhsTime = lhs.getTime();
                            Integer rhsTime = rhs.getTime();
                            // 时间相同时返回0，保持原有顺序
                            if (lhsTime.equals(rhsTime)) {
                                return 0;
                            }
                            return lhsTime.compareTo(rhsTime);
                        }
                    });

                    if (cancelled.get()) {
                        return;
                    }
                    ELog.i(TAG, "start parser draw...");
                    // A missing "draw" key throws here and posts the page/draw error, so no page
                    // data is posted either.
                    LinkedList<ReplayDrawData> draws = parseDrawData(metaObj.getJSONArray("draw"));
                    if (cancelled.get()) {
                        return;
                    }

                    // This layout sends a single type 9 holder that already carries the draw list;
                    // no type 10 holder is posted.
                    ReplayDrawHolder replayDrawHolder = new ReplayDrawHolder();
                    replayDrawHolder.setPayload(replayChanges);
                    replayDrawHolder.setExtra(pages);
                    replayDrawHolder.setDrawList(draws);
                    replayDrawHolder.setType(9);
                    postEvent(replayDrawHolder);
                } catch (JSONException e) {
                    postError("解析离线回放翻页画笔数据失败");
                }
                ELog.i(TAG, "start resort data...");
            }
        }
    }

    /**
     * Converts each element of the draw array into ReplayDrawData, keeping array order; a
     * non-object element throws JSONException.
     */
    private LinkedList<ReplayDrawData> parseDrawData(JSONArray drawArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawArray}, this, changeQuickRedirect, false, 1410, new Class[]{JSONArray.class}, LinkedList.class);
        if (proxy.isSupported) {
            return (LinkedList) proxy.result;
        } else {
            LinkedList<ReplayDrawData> draws = new LinkedList<>();
            for (int i = 0; i < drawArray.length(); i++) {
                JSONObject object1 = drawArray.getJSONObject(i);
                draws.add(new ReplayDrawData(object1));
            }
            return draws;
        }
    }

    /**
     * Posts a type 2 holder with the message and the task's start time straight to CCEventBus,
     * setting the time itself instead of going through postEvent.
     */
    private void postError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1417, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ReplayDrawHolder errorHolder = new ReplayDrawHolder();
        errorHolder.setType(2);
        errorHolder.setTime(startTime);
        errorHolder.setPayload(message);
        CCEventBus.getDefault().post(errorHolder);
    }

    /**
     * Collects chat messages into a TreeSet ordered by a ReplayChatMsg comparator, so messages it
     * ranks equal keep only the first one added.
     */
    private TreeSet<ReplayChatMsg> parseChatLog(JSONArray chatArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chatArray}, this, changeQuickRedirect, false, 1412, new Class[]{JSONArray.class}, TreeSet.class);
        if (proxy.isSupported) {
            return (TreeSet) proxy.result;
        } else {
            TreeSet<ReplayChatMsg> chatLogs = new TreeSet<ReplayChatMsg>(new ReplayChatMsg());

            for (int i = 0; i < chatArray.length(); i++) {

                JSONObject object = chatArray.getJSONObject(i);
                ReplayChatMsg chatMsg = new ReplayChatMsg(object);
                chatLogs.add(chatMsg);
            }
            return chatLogs;
        }
    }

    /**
     * The same value every holder from this task carries as its time.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Sorts the question array by its "time" field with SortUtils, then maps each question id to a
     * new ReplayQAMsg. When ids repeat, the entry reached last in the sorted order wins.
     */
    private HashMap<String, ReplayQAMsg> parseQuestions(JSONArray questionArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{questionArray}, this, changeQuickRedirect, false, 1413, new Class[]{JSONArray.class}, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        } else {
            HashMap<String, ReplayQAMsg> qas = new HashMap<String, ReplayQAMsg>();
            JSONArray newQuestionArray = new JSONArray(SortUtils.jsonArraySort(questionArray, "time", false));
            for (int i = 0; i < newQuestionArray.length(); i++) {
                JSONObject object = newQuestionArray.getJSONObject(i);
                ReplayQAMsg qa = new ReplayQAMsg();
                qa.setQuestionMsg(object);
                qas.put(qa.getReplayQuestionMsg().getQuestionId(), qa);
            }

            return qas;
        }
    }

    /**
     * Converts the broadcast array and orders the messages by time; sorting is skipped for zero or
     * one message.
     */
    private ArrayList<ReplayBroadCastMsg> parseBroadcasts(JSONArray broadcastArray) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{broadcastArray}, this, changeQuickRedirect, false, 1411, new Class[]{JSONArray.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        } else {
            ArrayList<ReplayBroadCastMsg> broadcasts = new ArrayList<>();
            for (int i = 0; i < broadcastArray.length(); i++) {
                JSONObject object = broadcastArray.getJSONObject(i);
                ReplayBroadCastMsg broadcast = new ReplayBroadCastMsg(object);
                broadcasts.add(broadcast);
            }
            if (broadcasts.size() > 1) {
                Collections.sort(broadcasts, new Comparator<ReplayBroadCastMsg>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(ReplayBroadCastMsg lhs, ReplayBroadCastMsg rhs) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 1426, new Class[]{ReplayBroadCastMsg.class, ReplayBroadCastMsg.class}, Integer.TYPE);
                        if (proxy.isSupported) {
                            return ((Integer) proxy.result).intValue();
                        } else {
                            // As in the page comparators, equal times compare as 0 here, and
                            // Collections.sort keeps their original order.
                            return Integer.valueOf(lhs.getTime()).compareTo(Integer.valueOf(rhs.getTime()));
                        }
                    }
                });
            }

            return broadcasts;
        }
    }

    /**
     * Walks answers sorted by "time" and attaches each public one to the question with the same
     * encryptId, changing the map's entries in place. E.g. answers for "q1" with isPrivate 0 and 1
     * attach only the first; an answer for an unknown id is dropped. A missing isPrivate or
     * encryptId throws JSONException.
     */
    private void parseAnswers(JSONArray answerArray, HashMap<String, ReplayQAMsg> qas) throws JSONException {
        if (PatchProxy.proxy(new Object[]{answerArray, qas}, this, changeQuickRedirect, false, 1414, new Class[]{JSONArray.class, HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        JSONArray newAnswerArray = new JSONArray(SortUtils.jsonArraySort(answerArray, "time", false));
        for (int i = 0; i < newAnswerArray.length(); i++) {
            if (newAnswerArray.getJSONObject(i).getInt("isPrivate") == 1) {
                continue;
            }
            String id = newAnswerArray.getJSONObject(i).getString("encryptId");
            if (qas.get(id) != null) {
                qas.get(id).setAnswerMsg(newAnswerArray.getJSONObject(i));
            }
        }
    }

    /**
     * Copies the map's values into a TreeSet ordered by a ReplayQAMsg comparator, so receivers get
     * them in that order and entries ranked equal collapse into one.
     */
    private TreeSet<ReplayQAMsg> buildQaSet(HashMap<String, ReplayQAMsg> qas) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{qas}, this, changeQuickRedirect, false, 1415, new Class[]{HashMap.class}, TreeSet.class);
        if (proxy.isSupported) {
            return (TreeSet) proxy.result;
        } else {
            TreeSet<ReplayQAMsg> qaLogs = new TreeSet<ReplayQAMsg>(new ReplayQAMsg());
            qaLogs.addAll(qas.values());
            return qaLogs;
        }
    }

    /**
     * Parses each element into both a page change, returned, and a page info, appended to the
     * caller's list, so both lists grow by the same count in array order.
     */
    private ArrayList<ReplayDrawInterface> parsePageChanges(JSONArray pageArray, ArrayList<ReplayPageInfo> pages) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pageArray, pages}, this, changeQuickRedirect, false, 1416, new Class[]{JSONArray.class, ArrayList.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        } else {
            ArrayList<ReplayDrawInterface> replayChanges = new ArrayList<>();
            for (int i = 0; i < pageArray.length(); i++) {
                JSONObject object = pageArray.getJSONObject(i);
                replayChanges.add(new ReplayPageChange(object, false));
                pages.add(new ReplayPageInfo(object));
            }
            return replayChanges;
        }
    }

    /**
     * Stamps the holder with the task's start time, overwriting any time already set, and posts it
     * on the default CCEventBus.
     */
    private void postEvent(ReplayDrawHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 1418, new Class[]{ReplayDrawHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setTime(startTime);
        CCEventBus.getDefault().post(holder);
    }

}
