/*
 * Holds a replay's history draw records as a list of raw strings. The constructor builds the list
 * from a JSON object, and getDrawData turns it back into one JSON array text. The nested DrawDTO
 * reads one draw element's page number, document name, data, version and time from its own JSON
 * object. Both constructors set a field only when its key is present.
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

public class LiveHistoryDrawBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the constructor got a null object or no "draw" key. An empty list when the key
     * exists but holds no string entries.
     */
    private List<String> draw;

    public List<String> getDraw() {
        return draw;
    }

    public void setDraw(List<String> draw) {
        this.draw = draw;
    }

    /**
     * 返回String类型的draw数据 即JSONArray转String
     */
    public String getDrawData() {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // below is skipped. The toString and compare methods in these files start with the same
        // guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1471, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Wrapping the list in a JSONArray quotes and escapes each entry, so the entries a and b
        // become the text ["a","b"]. Null comes back when draw is null or the conversion throws.
        if (draw != null){
            try {
                JSONArray jsonArray = new JSONArray(draw);
                return jsonArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public LiveHistoryDrawBean(JSONObject jsonObject) throws JSONException {

        if (jsonObject == null) {
            return;
        }

        if (jsonObject.has("draw")) {
            // optJSONArray gives null when the value is not an array. A "draw" key holding a plain
            // string therefore still leaves an empty list, not null.
            JSONArray jsonArray = jsonObject.optJSONArray("draw");
            draw = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object temp = jsonArray.get(i);
                    // Entries that are not strings are dropped, so ["x", 5, "y"] yields a list of
                    // two strings.
                    if (temp instanceof String) {
                        String tempStr = (String) temp;
                        draw.add(tempStr);
                    }
                }
            }
        }

    }

    /**
     *
     * 绘制数据的单个元素
     *
     */
    public static class DrawDTO {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Boxed types let a missing key stay null instead of reading as zero.
         */
        private Integer pageNum;
        private String docName;
        private String data;
        private String version;
        private Long time;

        public String getData() {
            return data;
        }

        public String getDocName() {
            return docName;
        }

        public Integer getPageNum() {
            return pageNum;
        }

        public Long getTime() {
            return time;
        }

        public String getVersion() {
            return version;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public DrawDTO(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return;
            }

            // Each key is read only when present. optLong and optInt give 0 for a value that is
            // not numeric, and optString turns any other value into text.
            if (jsonObject.has("time")) {
                time = jsonObject.optLong("time");
            }
            if (jsonObject.has("pageNum")) {
                pageNum = jsonObject.optInt("pageNum");
            }
            if (jsonObject.has("docName")) {
                docName = jsonObject.optString("docName");
            }
            if (jsonObject.has("data")) {
                data = jsonObject.optString("data");
            }
            if (jsonObject.has("version")) {
                version = jsonObject.optString("version");
            }
        }
    }
}
