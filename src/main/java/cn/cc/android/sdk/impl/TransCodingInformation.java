/*
 * Parses transcoding details for one video and turns them into playback choices. The JSON tree of
 * entries, renditions, URL sets and thumbnails feeds the getters only through the first entry. On
 * first use, a sorted list is built from the FINISHED renditions, each pairing a definition name
 * with its M3U8 URL and rendition id. Every definition lookup, URL choice and label list reads
 * that shared list. Entry id, publisher id and thumbnail URLs are copied from the first entry on
 * first request and cached, and getUrl records the definition it picked as the current one.
 */
package cn.cc.android.sdk.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.cc.android.sdk.R;
import cn.cc.android.sdk.util.Logger;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TransCodingInformation{

    /**
     * Tag for Logger calls, which is the simple class name "TransCodingInformation".
     */
    private final String LOG_TAG = TransCodingInformation.class.getSimpleName();

    //标题
    private String title;

    /**
     * Cached from the first entry by getEntryId unless set earlier; a non-empty value given to
     * setEntryId wins over the entry data.
     */
    private String mEntryId;
    private String mPublisherId;

    //当前清晰度
    private String mCurDefinition;

    //缩略图有两个尺寸，这是文件较小的缩略图地址
    private String mSmallThumbnailUrl;
    //文件较大的缩略图地址
    private String mBigThumbnailUrl;

    /**
     * Built lazily from the first entry's renditions, or replaced by setDefinitionList(list), and
     * kept sorted as smooth, standard, HD. It stays null while there are no entries or no
     * renditions, which is why getUrl and getRenditionId test it again after building.
     */
    private ArrayList<DefinitionUtil> mDefinitionUtils;

    /**
     * Entry array from the parsed response; only index 0 feeds the getters, while toString prints
     * the whole array.
     */
    private Entry[] entries;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentDefinition() {
        return mCurDefinition;
    }

    /**
     * Filled lazily from the publisher_id of the first entry's first thumbnail when no id was set,
     * so the first call needs that thumbnail to exist.
     */
    public String getPublisherId() {
        if(TextUtils.isEmpty(mPublisherId)){
            mPublisherId = entries[0].thumbnails[0].publisher_id;
        }

        return mPublisherId;
    }

    public void setPublisherId(String id) {
        mPublisherId = id;
    }

    /**
     * Matches by suffix, so a caller may pass just the tail of a playback URL: if the stored URL
     * ends in "/v/hd.m3u8", the argument "hd.m3u8" finds that rendition. The first match in sorted
     * order wins when several URLs share the suffix, and the result is null when none match.
     */
    public String getRenditionIdFromUrl(String definitionUrl) {
        if (mDefinitionUtils == null) {
            setDefinitionList();
        }
        for (DefinitionUtil util : mDefinitionUtils) {
            if (util.url.endsWith(definitionUrl)) {
                return util.renditionId;
            }
        }
        return null;
    }

    /**
     * Exact match on a definition name such as "ANDROID_STANDARD", giving null when the list
     * cannot be built or the name is absent. Unlike getUrl, it leaves the current definition
     * unchanged.
     */
    public String getRenditionId(String definition) {
        if (mDefinitionUtils == null) {
            setDefinitionList();
        }
        if (mDefinitionUtils == null) return null;
        for (DefinitionUtil util : mDefinitionUtils) {
            if (util.definition.equals(definition)) {
                return util.renditionId;
            }
        }
        return null;
    }

    /**
     * Same caching as getPublisherId, copying the first entry's id on first request when none was
     * set.
     */
    public String getEntryId() {
        if(TextUtils.isEmpty(mEntryId)){
            mEntryId = entries[0].id;
        }
        return mEntryId;
    }

    public void setEntryId(String id) {
        mEntryId = id;
    }

    /**
     * One setThumbnailUrl call fills both URL fields, so the first call to either getter also
     * serves the other.
     */
    public String getSmallThumbnailUrl() {
        if(TextUtils.isEmpty(mSmallThumbnailUrl)){
            setThumbnailUrl();
        }
        return mSmallThumbnailUrl;
    }

    public String getBigThumbnailUrl() {
        if(TextUtils.isEmpty(mBigThumbnailUrl)){
            setThumbnailUrl();
        }
        return mBigThumbnailUrl;
    }

    // 按文件大小区分第一个条目的前两个缩略图
    private void setThumbnailUrl() {
        // The first two thumbnails of the first entry are compared by file size, so at least two
        // must exist.
        Thumbnail smallThumbnail = entries[0].thumbnails[0];
        Thumbnail bigThumbnail = entries[0].thumbnails[1];

        // Example: sizes 4000 and 9000 make thumbnail 0 the small one. With equal sizes the else
        // branch runs, and thumbnail 1 becomes the small one.
        if (smallThumbnail.file_size < bigThumbnail.file_size) {
            mSmallThumbnailUrl = smallThumbnail.url;
            mBigThumbnailUrl = bigThumbnail.url;
        } else {
            mSmallThumbnailUrl = bigThumbnail.url;
            mBigThumbnailUrl = smallThumbnail.url;
        }
    }


    public String getUrl() {

        // Defaults to the HD definition. When no HD rendition has finished, the fallback in
        // getUrl(String) returns the lowest quality available.
        return getUrl("ANDROID_HD");
    }

    /**
     * Returns the URL for the requested definition and records that definition as current; a null
     * or unmatched name falls through to the first sorted entry. Example: with finished HD and
     * STANDARD renditions, asking for "ANDROID_SMOOTH" returns the STANDARD URL and sets the
     * current definition to "ANDROID_STANDARD".
     */
    public String getUrl(String definition) {
        if (mDefinitionUtils == null) {
            setDefinitionList();
        }
        if (mDefinitionUtils == null) return null;
        if (definition != null) {
            for (DefinitionUtil util : mDefinitionUtils) {
                if (util.definition.equals(definition)) {
                    mCurDefinition = util.definition;
                    return util.url;
                }
            }
        }
        // An empty list means no rendition had finished; in that case the current definition is
        // left as it was.
        if (mDefinitionUtils.size() == 0) return null;
        mCurDefinition = mDefinitionUtils.get(0).definition;   //未找到时取排序后的第一个
        return mDefinitionUtils.get(0).url;

    }


    private void setDefinitionList() {
        // Returning early leaves mDefinitionUtils as it was, normally null, which callers treat as
        // having no playable definitions.
        if (entries == null || entries.length == 0) return;
        Rendition[] renditions = entries[0].renditions;
        if (renditions == null || renditions.length == 0) return;
        if (mDefinitionUtils != null) {
            mDefinitionUtils.clear();
        }

        // A fresh list is allocated on each build. Capacity 3 fits the three known definitions,
        // and trimToSize later drops any unused slots.
        mDefinitionUtils = new ArrayList<>(3);

        for (Rendition rendition : renditions) {
            // Renditions with any status other than FINISHED are left out, so a definition that is
            // still transcoding cannot be chosen.
            if (rendition.status.equals("FINISHED")) {
                String definition = rendition.name;
                String url = rendition.urls.getM3U8Url();
                DefinitionUtil util = new DefinitionUtil(definition, url, rendition.id);
                mDefinitionUtils.add(util);
            }
        }
        mDefinitionUtils.trimToSize();
        Collections.sort(mDefinitionUtils); //排序
    }

    /**
     * Uses the caller's list object itself and sorts it in place, so the caller sees the new
     * order. The list must be non-null.
     */
    public void setDefinitionList(ArrayList<DefinitionUtil> list) {
        if (mDefinitionUtils != null) {
            mDefinitionUtils.clear();
        }
        mDefinitionUtils = list;
        mDefinitionUtils.trimToSize();
        Collections.sort(mDefinitionUtils);  //根据DefinitionUtil.compareTo()排序
    }

    /**
     * Maps each stored definition to its localized label in the same sorted order. Names other
     * than the three known ones add nothing, so indexes match getDefinitionArrayEN only while
     * every name is known.
     */
    public ArrayList<String> getDefinitionList(Context context) {
        if (mDefinitionUtils == null) {
            setDefinitionList();
        }
        ArrayList<String> list = new ArrayList<>(mDefinitionUtils.size());
        for (int i = 0; i < mDefinitionUtils.size(); i++) {
            DefinitionUtil util = mDefinitionUtils.get(i);
            if (util.definition.equals("ANDROID_SMOOTH"))
                list.add(context.getString(R.string.smooth));
            if (util.definition.equals("ANDROID_STANDARD"))
                list.add(context.getString(R.string.standard));
            if (util.definition.equals("ANDROID_HD"))
                list.add(context.getString(R.string.HD));
        }
        return list;
    }

    public void setCurrentDefinition(String definition) {  //设置清晰度
        mCurDefinition = definition;
    }

    public String[] getDefinitionArray(Context context) {
        List<String> list = getDefinitionList(context);
        return list.toArray(new String[list.size()]);
    }

    /**
     * Returns the raw definition names in sorted order, for example ["ANDROID_SMOOTH",
     * "ANDROID_HD"], and logs each one.
     */
    public String[] getDefinitionArrayEN(Context context) {
        if (mDefinitionUtils == null) {
            setDefinitionList();
        }
        String[] array = new String[mDefinitionUtils.size()];

        for (int i = 0; i < mDefinitionUtils.size(); i++) {
            DefinitionUtil util = mDefinitionUtils.get(i);
            array[i] = util.definition;
        }

        for (int i = 0; i < array.length; i++) {
            String str = array[i];
            Logger.i(LOG_TAG, "definition=" + str);
        }
        return array;
    }

    /**
     * Reverses getDefinitionList: a localized label the user picked becomes the definition key
     * that getUrl and getRenditionId expect. An unknown label gives null.
     */
    public String getDefinitionEN(Context context, String definition) {
        if (context.getResources().getString(R.string.smooth).equals(definition))
            return "ANDROID_SMOOTH";
        if (context.getResources().getString(R.string.standard).equals(definition))
            return "ANDROID_STANDARD";
        if (context.getResources().getString(R.string.HD).equals(definition))
            return "ANDROID_HD";
        return null;
    }

    /**
     * Holds one entry of the parsed response; outside toString, only thumbnails, renditions and id
     * are read.
     */
    private class Entry
    {
        private Thumbnail[] thumbnails;
        private long duration;
        private CuePoint[] cuepoints;
        private String description;
        private String title;
        private Rendition[] renditions;
        private String id;
        private String password = null;
        private String[] subtitles;

        @Override
        public String toString()
        {
            return "Entry{" + "id='" + id + '\'' + ", subtitles=" + Arrays.toString(subtitles) + ", duration=" + duration + ", title='" + title + '\'' + ", renditions=" + Arrays.toString(renditions) +
                    ", description='" + description + '\'' + ", cuepoints=" + Arrays.toString(cuepoints) + ", thumbnails=" + Arrays.toString(thumbnails) + ", password='" + password + '\'' + '}';
        }

        private class CuePoint
        {
            private String point;
            private String publisher_id;
            private String entry_id;
            private String type;
            private Data data;
            private String id;

            @Override
            public String toString()
            {
                return "CuePoint{" + "point='" + point + '\'' + ", publisher_id='" + publisher_id + '\'' + ", entry_id='" + entry_id + '\'' + ", type='" + type + '\'' + ", data=" + data + ", id='" + id + '\'' + '}';
            }

            private class Data
            {
                private String text;

                @Override
                public String toString()
                {
                    return "Data{" + "text='" + text + '\'' + '}';
                }
            }
        }
    }

    /**
     * One transcoded output of an entry, of which setDefinitionList reads only status, name, urls
     * and id.
     */
    private class Rendition
    {
        private int file_size;
        private String status;
        private Url urls;
        private int width;
        private String error_code;
        private String type;
        private String id;
        private int height;
        /**
         * The JSON key is "default", which is a Java keyword, so the annotation maps it onto
         * key_default.
         */
        @SerializedName("default")
        private boolean key_default;
        private int kbps;
        private String download_url;
        private String name;
        private String setting_id;
        private int framerate;

        @Override
        public String toString()
        {
            return "Rendition{" + "file_size=" + file_size + ", status='" + status + '\'' + ", urls=" + urls + ", width=" + width + ", error_code='" + error_code + '\'' + ", type='" + type + '\'' +
                ", id='" + id + '\'' + ", height=" + height + ", key_default=" + key_default + ", kbps=" + kbps + ", download_url='" + download_url + '\'' + ", name='" + name + '\'' + ", setting_id='" + setting_id + '\'' + ", framerate=" + framerate + '}';
        }

        /**
         * The URLs of one rendition, one Item per format, where each Item holds a url and its
         * expires value.
         */
        private class Url
        {

            private Item thumbnail;
            private Item smf;
            private Item m3u8;
            private Item m3u8e;

            /*
            * 优先返回m3u8地址，没有时返回m3u8e地址
            * */
            public String getM3U8Url()
            {
                if (m3u8 != null)
                {
                    return m3u8.url;
                }
                return m3u8e.url;
            }

            @Override
            public String toString()
            {
                return "Url{" +
                    "smf=" + smf +
                    ", m3u8=" + m3u8 +
                    ", m3u8e=" + m3u8e +
                    ", thumbnail=" + thumbnail +
                    '}';
            }

            private class Item
            {
                private String url;
                private String expires;

                @Override
                public String toString()
                {
                    return "Item{" + "url='" + url + '\'' + ", expires='" + expires + '\'' + '}';
                }
            }
        }
    }

    /**
     * A thumbnail of an entry. Its file_size drives the small/big split, url is what the thumbnail
     * getters return, and publisher_id backs getPublisherId.
     */
    private class Thumbnail
    {
        private String publisher_id;
        private int file_size;
        private String rendition_id = null;
        private int width;
        private String data;
        private String type;
        private boolean deleted;
        private String url;
        private String id;
        private String entry_id;
        private int height;
        private String refer_id;
        private String file_key;
        private long group;
        private String created_time;

        @Override
        public String toString()
        {
            return "Thumbnail{" + "publisher_id='" + publisher_id + '\'' + ", file_size=" + file_size + ", rendition_id='" + rendition_id + '\'' + ", width=" + width + ", data='" + data + '\'' +
                ", type='" + type + '\'' + ", deleted=" + deleted + ", url='" + url + '\'' + ", id='" + id + '\'' + ", entry_id='" + entry_id + '\'' + ", height=" + height + ", refer_id='" +
                refer_id + '\'' + ", file_key='" + file_key + '\'' + ", group=" + group + ", created_time='" + created_time + '\'' + '}';
        }
    }

    /**
     * Public so callers can build lists for setDefinitionList(list). Each instance pairs a
     * definition name with its URL and rendition id, and instances are ordered by definition
     * quality.
     */
    public static class DefinitionUtil implements Comparable<DefinitionUtil>
    {
        private String url;
        private String definition;
        private String renditionId;

        public DefinitionUtil(String definition, String url, String id)
        {
            this.url = url;
            this.definition = definition;
            renditionId = id;
        }

        /**
         * Ranks ANDROID_SMOOTH lowest and ANDROID_HD highest, with ANDROID_STANDARD between them,
         * so an ascending sort gives smooth, standard, HD. Example: STANDARD against HD passes
         * every test and returns -1, while STANDARD against SMOOTH reaches the check on the
         * other's name and returns 1.
         */
        @Override
        public int compareTo(DefinitionUtil another)
        {
            if (this == another)  //DefinitionUtil一模一样，相等
            {
                return 0;
            }
            // Equal definition names compare as equal even when URL or rendition id differ, unlike
            // equals.
            if (definition.equals(another.definition)) return 0;
            if ("ANDROID_SMOOTH".equals(definition))   //当前是流畅，较小，
            {
                return -1;
            }
            if ("ANDROID_HD".equals(definition)) //当前是高清，最大，
            {
                return 1;
            }

            if ("ANDROID_SMOOTH".equals(another.definition)) //当前标清，
            {
                return 1;
            }

            return -1;
        }

        /**
         * Two instances are equal only when definition, rendition id and URL all match.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (!(o instanceof DefinitionUtil)) return false;

            DefinitionUtil that = (DefinitionUtil) o;

            if (!definition.equals(that.definition)) return false;
            if (!renditionId.equals(that.renditionId)) return false;
            if (!url.equals(that.url)) return false;

            return true;
        }

        /**
         * Combines the same three fields that equals checks, so equal objects give the same hash.
         */
        @Override
        public int hashCode()
        {
            int result = url.hashCode();
            result = 31 * result + definition.hashCode();
            result = 31 * result + renditionId.hashCode();
            return result;
        }

        @Override
        public String toString()
        {
            return "DefinitionUtils{" + "url='" + url + '\'' + ", definition='" + definition + '\'' + ", renditionId='" + renditionId + '\'' + '}';
        }
    }

    /**
     * Prints only the entries and title, leaving out the cached definition list and ids.
     */
    @Override
    public String toString()
    {
        return "TranscodingInformation{" + "entries=" + Arrays.toString(entries) + ", title='" + title + '\'' + '}';
    }
}
