/*
 * Builds replay practice records from JSON. toReplayPracticeList parses a JSON array text and
 * calls the JSONObject constructor for each element. That constructor builds the nested Options,
 * Ranking and Statistic objects, and Statistic in turn builds its OptionsStatistic entries. Every
 * constructor sets a value only when its key is present, so missing keys keep Java defaults. For
 * any non-null object, options and ranking end as lists, possibly empty, while statistic stays
 * null without its key.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习题实体类
 */
public class ReplayStaticPracticeMsg implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int closeTime;
    private String id;
    private List<Options> options;
    private String publishTime;
    private List<Ranking> ranking;
    private Statistic statistic;
    private int stopTime;
    private int time;
    private int type;

    public ReplayStaticPracticeMsg() {
    }

    public int getCloseTime() {
        return closeTime;
    }

    public String getId() {
        return id;
    }

    public List<Options> getOptions() {
        return options;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<Ranking> getRanking() {
        return ranking;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public int getStopTime() {
        return stopTime;
    }

    public int getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1524, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The label reads ReplayPracticeMsg, and the text includes the toString of each option,
        // ranking and statistic entry.
        return "ReplayPracticeMsg{" +
                "closeTime=" + closeTime +
                ", id='" + id + '\'' +
                ", options=" + options +
                ", publishTime='" + publishTime + '\'' +
                ", ranking=" + ranking +
                ", statistic=" + statistic +
                ", stopTime=" + stopTime +
                ", time=" + time +
                ", type=" + type +
                '}';
    }

    public static ArrayList<ReplayStaticPracticeMsg> toReplayPracticeList(String practice) throws JSONException {
        // The same patch guard, called statically with a null target, can supply the whole list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{practice}, null, changeQuickRedirect, true, 1523,
                new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<ReplayStaticPracticeMsg>) result.result;
        }
        // JSONException is thrown when the text is not a JSON array or an element is not an
        // object, so one bad element fails the whole call. The text "[]" gives an empty list.
        JSONArray jsonArray = new JSONArray(practice);
        ArrayList<ReplayStaticPracticeMsg> practiceArrayList = new ArrayList<>();

        // The length is read once before the loop. Elements are added in array order, so list
        // index i matches array index i.
        for (int i = 0, length = jsonArray.length(); i < length; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            ReplayStaticPracticeMsg practiceMsg = new ReplayStaticPracticeMsg(jsonObject);
            practiceArrayList.add(practiceMsg);
        }
        return practiceArrayList;
    }

    /**
     * A null object returns at once, leaving options, ranking and statistic null. A non-null
     * object that lacks those keys gets empty lists instead.
     */
    public ReplayStaticPracticeMsg(JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        if (jsonObject.has("closeTime")) {
            closeTime = jsonObject.optInt("closeTime");
        }

        if (jsonObject.has("id")) {
            id = jsonObject.optString("id");
        }

        // Created before the key check so callers get an empty list, not null, when "options" is
        // missing.
        options = new ArrayList<>();
        if (jsonObject.has("options")) {
            JSONArray jsonArray = jsonObject.optJSONArray("options");
            // If "options" is present but not an array, optJSONArray returns null and the loop
            // is skipped, leaving an empty list; "ranking" below is read the same way, like
            // optionsStatistic.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                // A JSONException while reading one element is printed and that element is
                // skipped, so the remaining options still load.
                try {
                    Options optionsTemp = new Options((JSONObject) jsonArray.get(i));
                    options.add(optionsTemp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (jsonObject.has("publishTime")) {
            publishTime = jsonObject.optString("publishTime");
        }

        // Built the same way as options: empty when the key is missing or its value is not an
        // array.
        ranking = new ArrayList<>();
        if (jsonObject.has("ranking")) {
            JSONArray jsonArray = jsonObject.optJSONArray("ranking");
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                try {
                    Ranking rankings = new Ranking((JSONObject) jsonArray.get(i));
                    ranking.add(rankings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (jsonObject.has("statistic")) {
            // optJSONObject gives null for a value that is not an object, and Statistic(null)
            // returns early. In that case statistic is non-null but has zero counts and a null
            // optionsStatistic.
            statistic = new Statistic(jsonObject.optJSONObject("statistic"));
        }

        if (jsonObject.has("stopTime")) {
            stopTime = jsonObject.optInt("stopTime");
        }

        if (jsonObject.has("time")) {
            time = jsonObject.optInt("time");
        }

        if (jsonObject.has("type")) {
            type = jsonObject.optInt("type");
        }
    }

    /**
     * One answer choice: its index and a correctness flag, taken from "index" and "isCorrect".
     * Public fields and setters allow edits after parsing.
     */
    public static class Options {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Options(){
        }

        /**
         * 选项序号
         */
        public int index;
        /**
         * 是否为正确答案
         */
        public int isCorrect;

        public int getIndex() {
            return index;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setIsCorrect(int isCorrect) {
            this.isCorrect = isCorrect;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1525,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Options{" +
                    "index=" + index +
                    ", isCorrect=" + isCorrect +
                    '}';
        }

        /**
         * Missing keys leave index and isCorrect at 0, the same value an explicit 0 gives, so
         * absence and zero look alike.
         */
        public Options(JSONObject jsonObject) {

            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("index")) {
                index = jsonObject.optInt("index");
            }

            if (jsonObject.has("isCorrect")) {
                isCorrect = jsonObject.optInt("isCorrect");
            }
        }
    }

    /**
     * One ranking entry: who answered and how long it took, all held in public fields.
     */
    public static class Ranking {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Ranking(){
        }

        /**
         * 本次用时
         */
        public int costTime;
        /**
         * 用户ID
         */
        public String userId;
        /**
         * 用户名
         */
        public String userName;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1527,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Ranking{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", costTime=" + costTime +
                    '}';
        }

        /**
         * A null object leaves userId and userName null and costTime 0. optString turns a
         * non-string value into its text, for example 12 into "12".
         */
        public Ranking(JSONObject jsonObject) {

            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("costTime")) {
                costTime = jsonObject.optInt("costTime");
            }

            if (jsonObject.has("userId")) {
                userId = jsonObject.optString("userId");
            }

            if (jsonObject.has("userName")) {
                userName = jsonObject.optString("userName");
            }
        }
    }

    /**
     * Totals for one practice: the answer count, the correct count and per-option statistics read
     * from the "optionsStatistic" array.
     */
    public static class Statistic {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Statistic() {
        }

        /**
         * 回答次数
         */
        public int answerCount;
        /**
         * 回答正确的人数
         */
        public int correctCount;

        public List<OptionsStatistic> optionsStatistic;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1528,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Statistic{" +
                    "answerCount=" + answerCount +
                    ", correctCount=" + correctCount +
                    ", optionsStatistic=" + optionsStatistic +
                    '}';
        }

        public Statistic(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("answerCount")) {
                answerCount = jsonObject.optInt("answerCount");
            }

            if (jsonObject.has("correctCount")) {
                correctCount = jsonObject.optInt("correctCount");
            }

            // An empty list whenever a non-null object is parsed. It stays empty if the key is
            // missing or not an array, and any element whose read throws JSONException is skipped.
            optionsStatistic = new ArrayList<>();
            if (jsonObject.has("optionsStatistic")) {
                JSONArray jsonArray = jsonObject.optJSONArray("optionsStatistic");
                if(jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            OptionsStatistic optionsStatistics = new OptionsStatistic((JSONObject) jsonArray.get(i));
                            optionsStatistic.add(optionsStatistics);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-option tally: the option index, how many times it was chosen, and the share kept as the
     * text the JSON supplied.
     */
    public static class OptionsStatistic {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OptionsStatistic() {
        }

        /**
         * 选项序号
         */
        public int index;
        /**
         * 该选项的选择次数
         */
        public int chooseCount;
        /**
         * 该选项的选择比例
         */
        public String choosePercent;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1526,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "OptionsStatistic{" +
                    "index=" + index +
                    ", chooseCount=" + chooseCount +
                    ", choosePercent='" + choosePercent + '\'' +
                    '}';
        }

        /**
         * Keys are read independently. An object with only "index": 2 yields index 2, chooseCount
         * 0 and a null choosePercent.
         */
        public OptionsStatistic(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("chooseCount")) {
                chooseCount = jsonObject.optInt("chooseCount");
            }

            if (jsonObject.has("choosePercent")) {
                choosePercent = jsonObject.optString("choosePercent");
            }

            if (jsonObject.has("index")) {
                index = jsonObject.optInt("index");
            }
        }
    }
}
