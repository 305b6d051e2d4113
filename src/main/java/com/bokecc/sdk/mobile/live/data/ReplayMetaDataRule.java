/*
 * Parses a replay metadata JSON string into a prefix, time-ranged entry lists for chat, qa,
 * broadcast, page, animation and practice, and an optional drawing descriptor. Each list section
 * fills a temporary list inside a try block, logs any JSONException through ELog, and then appends
 * whatever was parsed to the matching field. The draw section sits outside any try, so its errors
 * leave the constructor. parseEntry and toString first call PatchProxy.proxy and return its result
 * when isSupported is set.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.logging.ELog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放元数据规则解析
 */

public class ReplayMetaDataRule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag passed to every ELog.e call from the section parsers.
     */
    private static final String TAG = "c";
    private String prefix;
    private List<TimedEntry> chats = new ArrayList<>();
    private List<TimedEntry> questions = new ArrayList<>();
    private List<TimedEntry> broadcasts = new ArrayList<>();
    private List<TimedEntry> animations = new ArrayList<>();
    private List<TimedEntry> practices = new ArrayList<>();
    private List<TimedEntry> pages = new ArrayList<>();
    /**
     * Stays null unless the JSON has a "draw" key.
     */
    private DrawInfo draw;
    /**
     * 时间条目
     */
    public static class TimedEntry {
        /**
         * 起始时间
         */
        public int start;
        /**
         * 结束时间
         */
        public int end;
        /**
         * 文件名
         */
        public String filename;
        /**
         * 详细信息
         */
        public String extra;
        /**
         * 是否有效
         */
        public boolean available;
    }

    /**
     * Filled from the "draw" object's "module", "global" and "count" keys. Each field keeps its
     * default (null, null, 0) when its key is missing.
     */
    public static class DrawInfo {
        public String moduleName;
        public String globalName;
        public int count = 0;
    }

    /**
     * Reads only start, end and filename, so extra and available stay null and false. For example,
     * {"start":0,"end":120,"filename":"c0.json"} gives start 0 and end 120. It throws if any of
     * the three keys is missing or has the wrong type.
     */
    public static TimedEntry parseEntry(JSONObject object) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 263,
                new Class[]{JSONObject.class}, TimedEntry.class);
        if (result.isSupported) {
            return (TimedEntry) result.result;
        }
        TimedEntry entry = new TimedEntry();
        entry.start = object.getInt("start");
        entry.end = object.getInt("end");
        entry.filename = object.getString("filename");
        return entry;
    }

    /**
     * Leaves every list empty and both prefix and draw null.
     */
    public ReplayMetaDataRule() {
    }

    /**
     * Malformed JSON text throws from new JSONObject. A section whose key is absent leaves its
     * list empty.
     */
    public ReplayMetaDataRule(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        if (object.has("prefix")) {
            prefix = object.getString("prefix");
        }

        if (object.has("chat")) {
            List<TimedEntry> list = null;
            // If "chat" is not an array, getJSONArray throws before list is created, so nothing is
            // added. If the third element fails, the first two are already in list, and because
            // list is non-null they are still appended.
            try {
                JSONArray array = object.getJSONArray("chat");
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseEntry(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "chats get failed:" + e.toString());
            }
            if (list != null) {
                chats.addAll(list);
            }
        }

        // Same partial-result handling as the chat section, applied to "qa".
        if (object.has("qa")) {
            List<TimedEntry> list = null;
            try {
                JSONArray array = object.getJSONArray("qa");
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseEntry(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "questions get failed:" + e.toString());
            }
            if (list != null) {
                questions.addAll(list);
            }
        }

        // Same handling for "broadcast": a bad array adds nothing, and a bad element keeps the
        // entries parsed before it.
        if (object.has("broadcast")) {
            List<TimedEntry> list = null;
            try {
                JSONArray array = object.getJSONArray("broadcast");
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseEntry(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "broadcasts get failed:" + e.toString());
            }
            if (list != null) {
                broadcasts.addAll(list);
            }
        }

        // Same handling for "page".
        if (object.has("page")) {
            List<TimedEntry> list = null;
            try {
                JSONArray array = object.getJSONArray("page");
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseEntry(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "broadcasts get failed:" + e.toString());
            }
            if (list != null) {
                pages.addAll(list);
            }
        }
        // Same handling for "animation".
        if (object.has("animation")) {
            List<TimedEntry> list = null;
            try {
                JSONArray array = object.getJSONArray("animation");
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseEntry(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "animations get failed:" + e.toString());
            }
            if (list != null) {
                animations.addAll(list);
            }
        }

        // Not wrapped in try: a non-object "draw", a non-string module or global, or a non-int
        // count throws out of the constructor. Sections parsed before it are then never returned.
        if (object.has("draw")) {
            JSONObject jsonObject = object.getJSONObject("draw");
            DrawInfo info = new DrawInfo();
            if (jsonObject.has("module")) {
                info.moduleName = jsonObject.getString("module");
            }
            if (jsonObject.has("global")) {
                info.globalName = jsonObject.getString("global");
            }
            if (jsonObject.has("count")) {
                info.count = jsonObject.getInt("count");
            }
            // Assigned only after all reads succeed, so a half-filled DrawInfo is never stored.
            draw = info;
        }

        // Same handling as the other list sections, applied to "practice".
        if (object.has("practice")) {
            List<TimedEntry> list = null;
            try {
                JSONArray array = object.getJSONArray("practice");
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(parseEntry(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                ELog.e(TAG, "animations get failed:" + e.toString());
            }
            if (list != null) {
                practices.addAll(list);
            }
        }
    }


    /**
     * Getters return the stored lists, so caller edits change this rule.
     */
    public List<TimedEntry> getChats() {
        return chats;
    }

    public List<TimedEntry> getQuestions() {
        return questions;
    }


    public void setBroadcasts(List<TimedEntry> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public List<TimedEntry> getAnimations() {
        return animations;
    }

    public void setChats(List<TimedEntry> chats) {
        this.chats = chats;
    }

    public List<TimedEntry> getBroadcasts() {
        return broadcasts;
    }

    public void setPages(List<TimedEntry> pages) {
        this.pages = pages;
    }

    public List<TimedEntry> getPages() {
        return pages;
    }

    public void setPractices(List<TimedEntry> practices) {
        this.practices = practices;
    }

    public List<TimedEntry> getPractices() {
        return practices;
    }

    public void setQuestions(List<TimedEntry> questions) {
        this.questions = questions;
    }

    public String getPrefix() {
        return prefix;
    }

    public DrawInfo getDraw() {
        return draw;
    }


    public void setAnimations(List<TimedEntry> animations) {
        this.animations = animations;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setDraw(DrawInfo draw) {
        this.draw = draw;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 264, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints sizes rather than contents: a null list shows "0", a missing draw shows "null",
        // and otherwise draw.count is shown.
        return "CCRePlayMetaDataRule{" +
                "\nprefix='" + prefix + '\'' +
                "\nchats=" + (chats == null ? "0" : (chats.size()))+
                "questions=" + (questions == null ? "0" : (questions.size()))+
                "\nbroadcasts=" + (broadcasts == null ? "0" : (broadcasts.size())) +
                "\nanimations=" + (animations == null ? "0" : (animations.size())) +
                "\npractices=" + (practices == null ? "0" : (practices.size())) +
                "\npages=" + (pages == null ? "0" : (pages.size())) +
                "\ndraws=" + (draw == null ? "null" : (draw.count))+"\n"+
                '}';
    }
}
