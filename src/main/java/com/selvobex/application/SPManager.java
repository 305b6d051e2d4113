/*
 * Stores and reads single app settings through Android SharedPreferences, using static get/set
 * pairs. Most pairs use their own private file whose name matches the key. Several files are
 * shared: "userId" also holds the text size and color, "yindao" holds two guide flags, and
 * "activity_id" is read and written by two separate method pairs. Getters return a fixed or
 * caller-supplied default when nothing is stored. Every setter saves with commit(), so a getter
 * called right after a setter sees the new value. A few methods derive their result: getUId trims
 * the stored id, getTKProfessionId and getNewPhone fall back to other entries, setChaPing
 * increments a counter, and setSearch merges into a stored set.
 */
package com.selvobex.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 存取
 */

public class SPManager {
    /**
     * Reads the flag from the private "guidance" file and returns false until setGuidance has
     * stored a value.
     */
    public static Boolean getGuidance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("guidance",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("guidance", false);
    }

    /**
     * commit() writes to disk before it returns, so getGuidance sees the new value at once; every
     * setter below uses the same pattern. guidance must not be null, because putBoolean takes a
     * primitive and unboxing null throws.
     */
    public static void setGuidance(Context context, Boolean guidance) {
        SharedPreferences prefs = context.getSharedPreferences("guidance",
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean("guidance", guidance).commit();
    }
    /**
     * Returns a fixed default name until one is stored. It never returns null, because storing a
     * null string removes the entry and brings the default back.
     */
    public static String getSpecialtyName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("specialtyName",
                Context.MODE_PRIVATE);
        return prefs.getString("specialtyName", "护士资格");
    }

    /**
     * The parameter named areaName holds the specialty name. It is written only to the
     * "specialtyName" file, not to the area entries.
     */
    public static void setSpecialtyName(Context context, String areaName) {
        SharedPreferences prefs = context.getSharedPreferences("specialtyName",
                Context.MODE_PRIVATE);
        prefs.edit().putString("specialtyName", areaName).commit();
    }

    /**
     *  保存专业id
     */
    public static String getSpecialtyId(Context context) {
        // The id is kept as a string with "0" as the default, so an unset id and an explicitly
        // stored "0" look the same to callers.
        SharedPreferences prefs = context.getSharedPreferences("specialtyId",
                Context.MODE_PRIVATE);
        return prefs.getString("specialtyId", "0");
    }

    /**
     * Writes the "specialtyId" entry; here too the argument named areaName carries the id.
     */
    public static void setSpecialtyId(Context context, String areaName) {
        SharedPreferences prefs = context.getSharedPreferences("specialtyId",
                Context.MODE_PRIVATE);
        prefs.edit().putString("specialtyId", areaName).commit();
    }

    /**
     *  二级学科id
     */
    public static Integer getSubjectId(Context context) {
        // Stored as an int with default 0. The result is boxed into an Integer and is never null.
        SharedPreferences prefs = context.getSharedPreferences("subjectId",
                Context.MODE_PRIVATE);
        return prefs.getInt("subjectId", 0);
    }

    /**
     * Overwrites the single "subjectId" int.
     */
    public static void setSubjectId(Context context, int areaName) {
        SharedPreferences prefs = context.getSharedPreferences("subjectId",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("subjectId", areaName).commit();
    }

    /**
     * Returns a fixed default area name until setAreaName stores one.
     */
    public static String getAreaName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("areaName",
                Context.MODE_PRIVATE);
        return prefs.getString("areaName", "全国");
    }

    /**
     * As with the other string setters, passing null removes the entry, so getAreaName goes back
     * to its default.
     */
    public static void setAreaName(Context context, String areaName) {
        SharedPreferences prefs = context.getSharedPreferences("areaName",
                Context.MODE_PRIVATE);
        prefs.edit().putString("areaName", areaName).commit();
    }
    /**
     * The id lives in its own file, separate from the area name. Nothing here keeps the two in
     * step, so each must be set on its own. The default is "0".
     */
    public static String getAreaId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("areaId",
                Context.MODE_PRIVATE);
        return prefs.getString("areaId", "0");
    }

    /**
     * Writes only the id; the stored area name is left as it was.
     */
    public static void setAreaId(Context context, String areaId) {
        SharedPreferences prefs = context.getSharedPreferences("areaId",
                Context.MODE_PRIVATE);
        prefs.edit().putString("areaId", areaId).commit();
    }



    /**
     * Returns the stored value in full, including the six leading and six trailing characters that
     * getUId removes. Returns "" when nothing is stored.
     */
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("userId",
                Context.MODE_PRIVATE);
        return prefs.getString("userId", "");
    }

    /**
     * 去掉存储的 userId 首尾各 6 个字符
     */
    public static String getUId(Context context) {
        // Reads with a null default so that a missing entry goes to the else branch below, the
        // same as an empty one.
        SharedPreferences prefs = context.getSharedPreferences("userId",
                Context.MODE_PRIVATE);
        String userId = prefs.getString("userId", null);
        // TextUtils.isEmpty already treats null as empty, so any missing or empty id yields "".
        if (!TextUtils.isEmpty(userId) && userId != null) {
            try {
                // Keeps only the middle part. A 20-character value returns characters 6 to 13 (8
                // characters), and a 12-character value returns "".
                userId = userId.substring(6, userId.length() - 6);
            } catch (Throwable t) {
                // A value shorter than 12 characters makes substring throw, and this catch turns
                // that into "".
                userId = "";
            }
        } else {
            userId = "";
        }
        return userId;
    }

    /**
     * Skips the write when context is null; most setters here would throw a NullPointerException
     * instead. This file also holds "textsize" and "textcolor", which are kept when the id
     * changes.
     */
    public static void setUserId(Context context, String userId) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("userId",
                    Context.MODE_PRIVATE);
            // Writes only the "userId" key, so the text size and color stored in the same file are
            // left alone.
            if (prefs != null) {
                prefs.edit().putString("userId", userId).commit();
            }
        }
    }

    /**
     * Same layout as getUserId but in its own file. It returns "" when unset, and no trimming
     * helper exists for this value.
     */
    public static String getXiaoMiUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("XiaoMiuserId",
                Context.MODE_PRIVATE);
        return prefs.getString("XiaoMiuserId", "");
    }

    /**
     * Ignores a null context, as setUserId does.
     */
    public static void setXiaoMiUserId(Context context, String userId) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("XiaoMiuserId",
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                prefs.edit().putString("XiaoMiuserId", userId).commit();
            }
        }
    }

    /**
     * The "tikudown" file keeps one int per title, so each distinct title string is its own entry.
     * Titles that were never stored read as 0.
     */
    public static int getDownState(Context context, String title) {
        SharedPreferences prefs = context.getSharedPreferences("tikudown",
                Context.MODE_PRIVATE);
        return prefs.getInt(title, 0);
    }

    /**
     * Overwrites the value for this title only; other titles in the file keep theirs.
     */
    public static void setDownState(Context context, String title, int a) {
        SharedPreferences prefs = context.getSharedPreferences("tikudown",
                Context.MODE_PRIVATE);
        prefs.edit().putInt(title, a).commit();
    }

    /**
     * An int flag with default 0.
     */
    public static int getIsShowText(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("showtext",
                Context.MODE_PRIVATE);
        return prefs.getInt("showtext", 0);
    }

    /**
     * Stores the int under "showtext" in its own file.
     */
    public static void setIsShowText(Context context, int auth) {
        SharedPreferences prefs = context.getSharedPreferences("showtext",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("showtext", auth).commit();
    }

    /**
     * Returns a single stored image string, or "" when none is stored.
     */
    public static String getAdvertImage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("advertimage",
                Context.MODE_PRIVATE);
        return prefs.getString("advertimage", "");
    }

    /**
     * Replaces the single image entry. The keyed advert files below are separate and unaffected.
     */
    public static void setAdvertImage(Context context, String advertimage) {
        SharedPreferences prefs = context.getSharedPreferences("advertimage",
                Context.MODE_PRIVATE);
        prefs.edit().putString("advertimage", advertimage).commit();
    }
    /**
     * Looks up by a caller-given key in the "adverturl" file. It returns null rather than "" when
     * the key is absent, so callers must check for null.
     */
    public static String getAdvertUrl(Context context, String advertimage) {
        SharedPreferences prefs = context.getSharedPreferences("adverturl",
                Context.MODE_PRIVATE);
        return prefs.getString(advertimage, null);
    }

    /**
     * key selects the entry; the argument named advertimage is the value stored.
     */
    public static void setAdvertUrl(Context context, String key, String advertimage) {
        SharedPreferences prefs = context.getSharedPreferences("adverturl",
                Context.MODE_PRIVATE);
        prefs.edit().putString(key, advertimage).commit();
    }
    /**
     * Uses the same keyed layout in the "advertname" file and also returns null when the key is
     * absent.
     */
    public static String getAdvertName(Context context, String advertimage) {
        SharedPreferences prefs = context.getSharedPreferences("advertname",
                Context.MODE_PRIVATE);
        return prefs.getString(advertimage, null);
    }

    /**
     * key selects the entry and the third argument is the stored name.
     */
    public static void setAdvertName(Context context, String key, String advertimage) {
        SharedPreferences prefs = context.getSharedPreferences("advertname",
                Context.MODE_PRIVATE);
        prefs.edit().putString(key, advertimage).commit();
    }

    /**
     * Keyed ints in the "advertid" file, 0 when absent. Using one key across the url, name and id
     * files keeps an advert's three values reachable together.
     */
    public static int getAdvertId(Context context, String advertimage) {
        SharedPreferences prefs = context.getSharedPreferences("advertid",
                Context.MODE_PRIVATE);
        return prefs.getInt(advertimage, 0);
    }

    /**
     * Stores the int id under the caller's key.
     */
    public static void setAdvertId(Context context, String key, int advertimage) {
        SharedPreferences prefs = context.getSharedPreferences("advertid",
                Context.MODE_PRIVATE);
        prefs.edit().putInt(key, advertimage).commit();
    }
    /**
     * Returns "" when no ticket is stored.
     */
    public static String getTicket(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ticket", Context.MODE_PRIVATE);
        return prefs.getString("ticket", "");
    }

    /**
     * The parameter named name is the ticket value.
     */
    public static void setTicket(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("ticket", Context.MODE_PRIVATE);
        prefs.edit().putString("ticket", name).commit();
    }
    /**
     * The file and key are both "name"; "" is returned when unset.
     */
    public static String getUserName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("name", Context.MODE_PRIVATE);
        return prefs.getString("name", "");
    }

    public static void setUserName(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("name", Context.MODE_PRIVATE);
        prefs.edit().putString("name", name).commit();
    }

    /**
     * Unlike most string getters here, a missing entry yields null rather than "".
     */
    public static String getSImage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("simage", Context.MODE_PRIVATE);
        return prefs.getString("simage", null);
    }

    public static void setSImage(Context context, String simage) {
        SharedPreferences prefs = context.getSharedPreferences("simage", Context.MODE_PRIVATE);
        prefs.edit().putString("simage", simage).commit();
    }

    /**
     * 存储题库科目id
     */
    public static long getKemuId(Context context) {
        // A long id kept under the key "kemuid" in the file "tiku", so the file and key names
        // differ. Returns 0 when unset.
        SharedPreferences prefs = context.getSharedPreferences("tiku", Context.MODE_PRIVATE);
        return prefs.getLong("kemuid", 0);
    }

    public static void setKemuId(Context context, long tiku_category_id) {
        // Writes the long under "kemuid" in "tiku".
        SharedPreferences prefs = context.getSharedPreferences("tiku", Context.MODE_PRIVATE);
        prefs.edit().putLong("kemuid", tiku_category_id).commit();
    }

    /**
     * 保存专业id
     */
    public static String getProfessionId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("professionId",
                Context.MODE_PRIVATE);
        // The default is "", unlike getSpecialtyId's "0". This value is also the fallback used by
        // getTKProfessionId.
        return prefs.getString("professionId", "");
    }

    public static void setProfessionId(Context context, String areaName) {
        SharedPreferences prefs = context.getSharedPreferences("professionId",
                Context.MODE_PRIVATE);
        prefs.edit().putString("professionId", areaName).commit();
    }

    /**
     * 保存登入方式
     */
    public static String gettype(Context context) {
        // Returns the stored type string, or "" when unset.
        SharedPreferences prefs = context.getSharedPreferences("type",
                Context.MODE_PRIVATE);
        return prefs.getString("type", "");
    }

    public static void settype(Context context, String type) {
        SharedPreferences prefs = context.getSharedPreferences("type",
                Context.MODE_PRIVATE);
        prefs.edit().putString("type", type).commit();
    }

    /**
     * 保存题库专业id，未保存时取专业id
     */
    public static String getTKProfessionId(Context context) {
        // getProfessionId is called on every call, even when "tkprofessionId" is stored, because
        // Java evaluates the default argument first. With neither entry stored, the result is "".
        SharedPreferences prefs = context.getSharedPreferences("tkprofessionId",
                Context.MODE_PRIVATE);
        return prefs.getString("tkprofessionId", getProfessionId(context));
    }

    /**
     * Once this value is stored, reads stop falling back to the profession id.
     */
    public static void setTKProfessionId(Context context, String areaName) {
        SharedPreferences prefs = context.getSharedPreferences("tkprofessionId",
                Context.MODE_PRIVATE);
        prefs.edit().putString("tkprofessionId", areaName).commit();
    }

    /**
     * 字体大小
     */
    public static int getTextSize(Context context,int size){
        // Kept in the "userId" file under its own key, next to the user id. The caller supplies
        // the default; for example, getTextSize(ctx, 16) returns 16 until setTextSize is called.
        SharedPreferences prefs = context.getSharedPreferences("userId",
                Context.MODE_PRIVATE);
        return prefs.getInt("textsize", size);
    }

    public static void setTextSize(Context context,int size){
        SharedPreferences prefs = context.getSharedPreferences("userId",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("textsize", size).commit();
    }

    /**
     * Also kept in the "userId" file, under "textcolor", with a caller-supplied default.
     */
    public static int getTextColor(Context context,int color){
        SharedPreferences prefs = context.getSharedPreferences("userId",
                Context.MODE_PRIVATE);
        return prefs.getInt("textcolor", color);
    }

    public static void setTextColor(Context context,int color){
        SharedPreferences prefs = context.getSharedPreferences("userId",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("textcolor", color).commit();
    }

    /**
     * 新功能引导
     */
    public static int getGuide(Context context, int flag) {
        // Shares the "yindao" file with getTKUpdata but uses a different key, so the two flags
        // never overwrite each other.
        SharedPreferences prefs = context.getSharedPreferences("yindao",
                Context.MODE_PRIVATE);
        return prefs.getInt("yindao", flag);
    }

    public static void setGuide(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("yindao",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("yindao", flag).commit();
    }

    /**
     * 专业特色引导
     */
    public static int getFirstSpecial(Context context, int flag) {
        // Returns the caller's flag until a value is stored under "special".
        SharedPreferences prefs = context.getSharedPreferences("special",
                Context.MODE_PRIVATE);
        return prefs.getInt("special", flag);
    }

    public static void setFirstSpecial(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("special",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("special", flag).commit();
    }

    /**
     * 题库新功能引导
     */
    public static int getTKUpdata(Context context, int flag) {
        // Uses the "TKUpdata" key inside the "yindao" file.
        SharedPreferences prefs = context.getSharedPreferences("yindao",
                Context.MODE_PRIVATE);
        return prefs.getInt("TKUpdata", flag);
    }

    public static void setTKUpdata(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("yindao",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("TKUpdata", flag).commit();
    }

    /**
     * Kept in its own "ztyindao" file, separate from the two "yindao" flags.
     */
    public static int getZTUpdata(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("ztyindao",
                Context.MODE_PRIVATE);
        return prefs.getInt("ZTUpdata", flag);
    }

    public static void setZTUpdata(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("ztyindao",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("ZTUpdata", flag).commit();
    }


    /**
     * Returns the caller's default until setCodeLogin stores an int.
     */
    public static int getCodeLogin(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("codelogin",
                Context.MODE_PRIVATE);
        return prefs.getInt("codelogin", flag);
    }

    public static void setCodeLogin(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("codelogin",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("codelogin", flag).commit();
    }


    /**
     * 程序第一次启动
     */
    public static boolean isFirst(Context context, boolean flag) {
        // Both the file and the key are spelled "isFrist". Changing that string would make
        // previously stored values unreachable, and reads would return the default.
        SharedPreferences prefs = context.getSharedPreferences("isFrist",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("isFrist", flag);
    }

    /**
     * Writes the boolean read by isFirst.
     */
    public static void setIsFirst(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences("isFrist",
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isFrist", flag).commit();
    }

    /**
     * Builds a fresh HashSet from the stored one before adding. The set returned by getStringSet
     * must not be changed in place, and storing a new instance makes the change take effect.
     * Duplicates collapse, so adding "abc" twice leaves one entry, and insertion order is not
     * kept.
     */
    public static void setSearch(Context context,String search){
        Set<String> searchSet;
        // getSearch is called twice when a set exists; both calls read the same stored set.
        if (null == getSearch(context)) {
            searchSet = new HashSet<>();
        } else {
            searchSet = new HashSet<>(getSearch(context));
        }

        searchSet.add(search);

        SharedPreferences prefs = context.getSharedPreferences("searchlist",
                Context.MODE_PRIVATE);

        prefs.edit().putStringSet("searchlist",searchSet).commit();
    }

    /**
     * Storing null for a string set removes the key. getSearch then returns null, which setSearch
     * handles by starting from an empty set.
     */
    public static void clearSearch(Context context){
        SharedPreferences prefs = context.getSharedPreferences("searchlist",
                Context.MODE_PRIVATE);

        prefs.edit().putStringSet("searchlist",null).commit();
    }

    /**
     * Returns a raw Set, which is null when nothing has been stored or after clearSearch.
     */
    public static Set getSearch(Context context){
        SharedPreferences prefs = context.getSharedPreferences("searchlist",
                Context.MODE_PRIVATE);
        return prefs.getStringSet("searchlist", null);
    }

    /**
     * 存储插屏弹窗
     */
    public static int getChaPing(Context context, String title) {
        // The key is "chaping" plus the title; for example, the title "home" gives "chapinghome".
        // Each title is counted separately, starting from 0.
        SharedPreferences prefs = context.getSharedPreferences("chaping",
                Context.MODE_PRIVATE);
        return prefs.getInt("chaping"+title, 0);
    }

    /**
     * 插屏弹窗次数加一
     */
    public static void setChaPing(Context context, String title) {
        SharedPreferences prefs = context.getSharedPreferences("chaping",
                Context.MODE_PRIVATE);
        // prefs and prefs1 name the same "chaping" file.
        SharedPreferences prefs1 = context.getSharedPreferences("chaping",
                Context.MODE_PRIVATE);
        // Reads the current count and then stores count + 1, so a count of 2 becomes 3. The read
        // and the write are two separate steps.
        int a = prefs1.getInt("chaping"+title, 0);
        prefs.edit().putInt("chaping"+title, a + 1).commit();

    }


    /**
     * 存储未读消息数量
     */

    public static int getUnReadNum(Context context){
        // The count is kept under "unreadnum" in the "message" file, with default 0.
        SharedPreferences prefs = context.getSharedPreferences("message",
                Context.MODE_PRIVATE);
        return prefs.getInt("unreadnum",0);
    }

    /**
     * Overwrites the count instead of adding to it.
     */
    public static void setUnReadNum(Context context, int num){
        SharedPreferences prefs = context.getSharedPreferences("message",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("unreadnum", num).commit();
    }


    public static int getUnKanWuMessage(Context context){
        // Each kind of message count has its own file, independent of "unreadnum".
        SharedPreferences prefs = context.getSharedPreferences("unKanWuMessageNum",
                Context.MODE_PRIVATE);
        return prefs.getInt("unKanWuMessageNum",0);
    }

    public static void setUnKanWuMessage(Context context, int num){
        SharedPreferences prefs = context.getSharedPreferences("unKanWuMessageNum",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("unKanWuMessageNum", num).commit();
    }

    /**
     *  问答消息
     */

    public static int getUnQuestionMessage(Context context){
        // A separate counter with default 0.
        SharedPreferences prefs = context.getSharedPreferences("unQuestionMessageNum",
                Context.MODE_PRIVATE);
        return prefs.getInt("unQuestionMessageNum",0);
    }

    public static void setUnQuestionMessage(Context context, int num){
        SharedPreferences prefs = context.getSharedPreferences("unQuestionMessageNum",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("unQuestionMessageNum", num).commit();
    }

    /**
     *  评论消息
     */

    public static int getUnCommentsMessage(Context context){
        // The file and key are both spelled "UnCommenMessage"; getter and setter must use the same
        // string.
        SharedPreferences prefs = context.getSharedPreferences("UnCommenMessage",
                Context.MODE_PRIVATE);
        return prefs.getInt("UnCommenMessage",0);
    }

    public static void setUnCommentsMessage(Context context, int num){
        SharedPreferences prefs = context.getSharedPreferences("UnCommenMessage",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("UnCommenMessage", num).commit();
    }

    public static int getPhone(Context context) {
        // The phone is stored as an int with default 0.
        SharedPreferences sp = context.getSharedPreferences("Phone", Context.MODE_PRIVATE);
        return sp.getInt("Phone", 0);
    }

    public static void setPhone(Context context, int phone) {
        SharedPreferences sp = context.getSharedPreferences("Phone", Context.MODE_PRIVATE);
        sp.edit().putInt("Phone", phone).commit();
    }

    public static String getNewPhone(Context context) {
        // Falls back to getPhone converted to text, so with no phone stored either, it returns
        // "0".
        SharedPreferences sp = context.getSharedPreferences("NewPhone", Context.MODE_PRIVATE);
        return sp.getString("NewPhone", getPhone(context) + "");
    }

    public static void setNewPhone(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences("NewPhone", Context.MODE_PRIVATE);
        sp.edit().putString("NewPhone", phone).commit();
    }

    /**
     * 判断默认题库用户职业
     */
    public static String getdefaultUserProfession(Context context) {
        // Returns "0" when unset.
        SharedPreferences prefs = context.getSharedPreferences("defaultUserProfession", Context.MODE_PRIVATE);
        return prefs.getString("defaultUserProfession", "0");
    }

    public static void setdefaultUserProfession(Context context, String title) {
        SharedPreferences prefs = context.getSharedPreferences("defaultUserProfession", Context.MODE_PRIVATE);
        prefs.edit().putString("defaultUserProfession", title).commit();
    }

    public static String getActivity_Id(Context context) {
        // Shares the "activity_id" file and key with getActitity_id below, so both read the same
        // value. This one returns null when the value is absent; the other returns "".
        SharedPreferences prefs = context.getSharedPreferences("activity_id", Context.MODE_PRIVATE);

        return prefs.getString("activity_id", null);
    }

    public static void setActivity_Id(Context context, String activity_id) {
        SharedPreferences prefs = context.getSharedPreferences("activity_id", Context.MODE_PRIVATE);
        prefs.edit().putString("activity_id", activity_id).commit();
    }

    /**
     * A long value with default 0.
     */
    public static long getTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("time", Context.MODE_PRIVATE);

        return prefs.getLong("time", 0);
    }

    public static void setTime(Context context, long time) {
        SharedPreferences prefs = context.getSharedPreferences("time", Context.MODE_PRIVATE);
        prefs.edit().putLong("time", time).commit();
    }

    public static String getKP_Id(Context context) {
        // Returns null when unset.
        SharedPreferences prefs = context.getSharedPreferences("KP_Id", Context.MODE_PRIVATE);

        return prefs.getString("KP_Id", null);
    }

    public static void setKP_Id(Context context, String KP_Id) {
        SharedPreferences prefs = context.getSharedPreferences("KP_Id", Context.MODE_PRIVATE);
        prefs.edit().putString("KP_Id", KP_Id).commit();
    }


    /**
     * 来源模块
     */
    public static String getModule_Source(Context context) {
        // The file and key share one long name, and null is returned when unset.
        SharedPreferences prefs = context.getSharedPreferences("Statistical_Registration_Module_Source",
                Context.MODE_PRIVATE);

        return prefs.getString("Statistical_Registration_Module_Source", null);
    }

    public static void setModule_Source(Context context, String Module_Source) {
        SharedPreferences prefs = context.getSharedPreferences("Statistical_Registration_Module_Source",
                Context.MODE_PRIVATE);
        prefs.edit().putString("Statistical_Registration_Module_Source", Module_Source).commit();
    }


    public static int getA(Context context) {
        // An int under "A" with default 0.
        SharedPreferences prefs = context.getSharedPreferences("A",
                Context.MODE_PRIVATE);
        return prefs.getInt("A", 0);
    }

    public static void setA(Context context, int a) {
        SharedPreferences prefs = context.getSharedPreferences("A",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("A", a).commit();
    }

    public static int getAF(Context context) {
        // An int under "AF" with default 0, kept separate from "A".
        SharedPreferences prefs = context.getSharedPreferences("AF",
                Context.MODE_PRIVATE);
        return prefs.getInt("AF", 0);
    }

    public static void setAF(Context context, int af) {
        SharedPreferences prefs = context.getSharedPreferences("AF",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("AF", af).commit();
    }

    /**
     * Returns "" when unset.
     */
    public static String getNewCouponprice(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Couponprice",
                Context.MODE_PRIVATE);
        return prefs.getString("Couponprice", "");
    }

    public static void setNewCouponprice(Context context, String Couponprice) {
        SharedPreferences prefs = context.getSharedPreferences("Couponprice",
                Context.MODE_PRIVATE);
        prefs.edit().putString("Couponprice", Couponprice).commit();
    }

    /**
     * An int with default 0.
     */
    public static int getInfoid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("infoid",
                Context.MODE_PRIVATE);
        return prefs.getInt("infoid", 0);
    }

    public static void setInfoid(Context context, int infoid) {
        SharedPreferences prefs = context.getSharedPreferences("infoid",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("infoid", infoid).commit();
    }

    /**
     * Returns null when unset; the next four getters follow the same null-default pattern.
     */
    public static String getOrderid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("orderid", Context.MODE_PRIVATE);

        return prefs.getString("orderid", null);
    }

    public static void setOrderid(Context context, String orderid) {
        SharedPreferences prefs = context.getSharedPreferences("orderid", Context.MODE_PRIVATE);
        prefs.edit().putString("orderid", orderid).commit();
    }

    /**
     * Returns null until setPactToken stores a value.
     */
    public static String getPactToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pacttoken", Context.MODE_PRIVATE);

        return prefs.getString("pacttoken", null);
    }

    public static void setPactToken(Context context, String pacttoken) {
        SharedPreferences prefs = context.getSharedPreferences("pacttoken", Context.MODE_PRIVATE);
        prefs.edit().putString("pacttoken", pacttoken).commit();
    }

    /**
     * Returns null until a value is stored.
     */
    public static String getPactNum(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pactnum", Context.MODE_PRIVATE);

        return prefs.getString("pactnum", null);
    }

    public static void setPactNum(Context context, String pactnum) {
        SharedPreferences prefs = context.getSharedPreferences("pactnum", Context.MODE_PRIVATE);
        prefs.edit().putString("pactnum", pactnum).commit();
    }

    /**
     * Returns null until a value is stored.
     */
    public static String getInvitation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("invitation", Context.MODE_PRIVATE);

        return prefs.getString("invitation", null);
    }

    public static void setInvitation(Context context, String invitation) {
        SharedPreferences prefs = context.getSharedPreferences("invitation", Context.MODE_PRIVATE);
        prefs.edit().putString("invitation", invitation).commit();
    }

    /**
     * Returns null until a value is stored.
     */
    public static String getChannel(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("channel", Context.MODE_PRIVATE);

        return prefs.getString("channel", null);
    }

    public static void setChannel(Context context, String channel) {
        SharedPreferences prefs = context.getSharedPreferences("channel", Context.MODE_PRIVATE);
        prefs.edit().putString("channel", channel).commit();
    }

    /**
     * Kept in the "invitecode" file and key, with default 3 rather than 0.
     */
    public static int getGongkaiIsFirst(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("invitecode",
                Context.MODE_PRIVATE);
        return prefs.getInt("invitecode", 3);
    }

    /**
     * Writes the same "invitecode" entry that getGongkaiIsFirst reads.
     */
    public static void setGongkaiIsFirste(Context context, int a) {
        SharedPreferences prefs = context.getSharedPreferences("invitecode",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("invitecode", a).commit();
    }

    /**
     * Returns a boxed Boolean with default false, stored under "isfirst"; this is separate from
     * isFirst's "isFrist".
     */
    public static Boolean getSyIsFirst(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("isfirst",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("isfirst", false);
    }

    /**
     * a must not be null, because putBoolean takes a primitive and unboxing null throws.
     */
    public static void setSyIsFirst(Context context, Boolean a) {
        SharedPreferences prefs = context.getSharedPreferences("isfirst",
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isfirst", a).commit();
    }

    /**
     * "isFrists" is a separate file and key from "isFrist", so the two flags are independent.
     */
    public static boolean isBGFirst(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences("isFrists",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("isFrists", flag);
    }

    public static void setIsBGFirst(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences("isFrists",
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isFrists", flag).commit();
    }

    /**
     * Returns the caller's flag until one is stored under "isSQFrists".
     */
    public static boolean isSQFirst(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences("isSQFrists",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("isSQFrists", flag);
    }

    public static void setIsSQFirst(Context context, boolean flag) {
        SharedPreferences prefs = context.getSharedPreferences("isSQFrists",
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isSQFrists", flag).commit();
    }

    /**
     * Returns null when unset.
     */
    public static String getTiKuKemu(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("namea", Context.MODE_PRIVATE);

        return prefs.getString("namea", null);
    }

    public static void setTiKuKemu(Context context, String namea) {
        SharedPreferences prefs = context.getSharedPreferences("namea", Context.MODE_PRIVATE);
        prefs.edit().putString("namea", namea).commit();
    }


    /**
     * An int with default 0.
     */
    public static int getTiKufast(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tikufast",
                Context.MODE_PRIVATE);
        return prefs.getInt("tikufast", 0);
    }

    public static void setTiKufast(Context context, int tikufast) {
        SharedPreferences prefs = context.getSharedPreferences("tikufast",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("tikufast", tikufast).commit();
    }

    /**
     * An int with default 0.
     */
    public static int getTiKuErr(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tikuerr",
                Context.MODE_PRIVATE);
        return prefs.getInt("tikuerr", 0);
    }

    public static void setTiKuErr(Context context, int tikuerr) {
        SharedPreferences prefs = context.getSharedPreferences("tikuerr",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("tikuerr", tikuerr).commit();
    }


    /**
     * An int with default 0.
     */
    public static int getFreeLive(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("freelive",
                Context.MODE_PRIVATE);
        return prefs.getInt("freelive", 0);
    }

    public static void setFreeLive(Context context, int freelive) {
        SharedPreferences prefs = context.getSharedPreferences("freelive",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("freelive", freelive).commit();
    }

    /**
     * 环信登录密码
     */
    public static String getHxPassWord(Context context) {
        // Returns "" when unset.
        SharedPreferences prefs = context.getSharedPreferences("HxPassword",
                Context.MODE_PRIVATE);
        return prefs.getString("HxPassword", "");
    }

    public static void setHxPassWord(Context context, String HxPassword) {
        SharedPreferences prefs = context.getSharedPreferences("HxPassword",
                Context.MODE_PRIVATE);
        prefs.edit().putString("HxPassword", HxPassword).commit();
    }

    /**
     * 活动时间
     */
    public static String getActivity_time(Context context) {
        // The time is kept as a string; "" is returned when unset.
        SharedPreferences prefs = context.getSharedPreferences("activity_time",
                Context.MODE_PRIVATE);
        return prefs.getString("activity_time", "");
    }

    public static void setActivity_time(Context context, String activity_time) {
        SharedPreferences prefs = context.getSharedPreferences("activity_time",
                Context.MODE_PRIVATE);
        prefs.edit().putString("activity_time", activity_time).commit();
    }

    /**
     * 活动 id
     */
    public static String getActitity_id(Context context) {
        // Reads the same "activity_id" entry as getActivity_Id, but returns "" instead of null
        // when it is absent.
        SharedPreferences prefs = context.getSharedPreferences("activity_id",
                Context.MODE_PRIVATE);
        return prefs.getString("activity_id", "");
    }

    /**
     * Writing through either activity_id setter changes what both getters return.
     */
    public static void setActitity_id(Context context, String activity_id) {
        SharedPreferences prefs = context.getSharedPreferences("activity_id",
                Context.MODE_PRIVATE);
        prefs.edit().putString("activity_id", activity_id).commit();
    }

    /**
     * 城市
     */
    public static String getCity(Context context) {
        // Returns "" when unset.
        SharedPreferences prefs = context.getSharedPreferences("city",
                Context.MODE_PRIVATE);
        return prefs.getString("city", "");
    }

    /**
     * A null context is ignored, as in setUserId.
     */
    public static void setCity(Context context, String city) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("city",
                    Context.MODE_PRIVATE);
            if(prefs != null){
                prefs.edit().putString("city", city).commit();
            }
        }
    }

    /**
     * 选中状态
     */
    public static String getChoice(Context context) {
        // Returns "" when unset.
        SharedPreferences prefs = context.getSharedPreferences("choice",
                Context.MODE_PRIVATE);
        return prefs.getString("choice", "");
    }

    public static void setChoice(Context context, String choice) {
        SharedPreferences prefs = context.getSharedPreferences("choice",
                Context.MODE_PRIVATE);
        prefs.edit().putString("choice", choice).commit();
    }

    /**
     * Returns "" when unset.
     */
    public static String getStartId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("startid",
                Context.MODE_PRIVATE);
        return prefs.getString("startid", "");
    }

    public static void setStartId(Context context, String startid) {
        SharedPreferences prefs = context.getSharedPreferences("startid",
                Context.MODE_PRIVATE);
        prefs.edit().putString("startid", startid).commit();
    }
    /**
     * 极光推送 token
     */

    public static String getJPushToken(Context context) {
        // Returns "" until setJPushToken stores a token.
        SharedPreferences prefs = context.getSharedPreferences("jpushToken",
                Context.MODE_PRIVATE);
        return prefs.getString("jpushToken", "");
    }

    public static void setJPushToken(Context context, String jpushToken) {
        SharedPreferences prefs = context.getSharedPreferences("jpushToken",
                Context.MODE_PRIVATE);
        prefs.edit().putString("jpushToken", jpushToken).commit();
    }

    /**
     * OAID 设备标识
     */
    public static String getOaid(Context context) {
        // Returns "" until setOaid stores a value.
        SharedPreferences prefs = context.getSharedPreferences("Oaid",
                Context.MODE_PRIVATE);
        return prefs.getString("Oaid", "");
    }

    public static void setOaid(Context context, String Oaid) {
        SharedPreferences prefs = context.getSharedPreferences("Oaid",
                Context.MODE_PRIVATE);
        prefs.edit().putString("Oaid", Oaid).commit();
    }

    /**
     * 第一次进入时是否展示提示弹窗
     */
    public static int getIsFirstEnterHintDialog(Context context) {
        // An int with default 0.
        SharedPreferences prefs = context.getSharedPreferences("firstenterhintdialog",
                Context.MODE_PRIVATE);
        return prefs.getInt("firstenterhintdialog", 0);
    }

    public static void setIsFirstEnterHintDialog(Context context, int a) {
        SharedPreferences prefs = context.getSharedPreferences("firstenterhintdialog",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("firstenterhintdialog", a).commit();
    }



    /**
     * 记录是否购买会员
     */
    public static String getVIPBuy(Context context) {
        // Returns "" when unset; any other stored string is passed back unchanged.
        SharedPreferences prefs = context.getSharedPreferences("VIPBuy",
                Context.MODE_PRIVATE);
        String result = prefs.getString("VIPBuy", "");
        return result;
    }

    public static void setVIPBuy(Context context, String m) {
        SharedPreferences prefs = context.getSharedPreferences("VIPBuy",
                Context.MODE_PRIVATE);
        prefs.edit().putString("VIPBuy", m).commit();
    }

    /**
     * 登录弹窗引导
     */
    public static int getLoginGuide(Context context, int flag) {
        // Returns the caller's flag until setLoginGuide stores one.
        SharedPreferences prefs = context.getSharedPreferences("login_dialog",
                Context.MODE_PRIVATE);
        return prefs.getInt("login_dialog", flag);
    }

    public static void setLoginGuide(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("login_dialog",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("login_dialog", flag).commit();
    }

    /**
     * Which page of the question bank's guide to show; flag when none is stored.
     */
    public static int getTiKuGuide(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("tiku_guide",
                Context.MODE_PRIVATE);
        return prefs.getInt("tiku_guide", flag);
    }

    /**
     * Writes the value that getTiKuGuide returns afterwards.
     */
    public static void setTiKuGuide(Context context, int flag) {
        SharedPreferences prefs = context.getSharedPreferences("tiku_guide",
                Context.MODE_PRIVATE);
        prefs.edit().putInt("tiku_guide", flag).commit();
    }
}
