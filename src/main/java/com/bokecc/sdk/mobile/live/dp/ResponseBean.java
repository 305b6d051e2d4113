/*
 * Parses the initialize reply into nested objects: a top-level success flag, a data block
 * describing the document package, and an error block with a code and a message. Each constructor
 * reads only the keys that are present, so a missing key leaves its field null rather than a
 * default, and a null JSON object yields an empty instance. UpdateManager consumes the data block
 * and ignores replies whose useLocal or updateForce is null.
 */
package com.bokecc.sdk.mobile.live.dp;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 解析远程服务器响应的数据
 **/
public class ResponseBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 错误信息
     * 业务数据
     * 请求结果
     */
    private ErrorBean error;
    private DataDTO data;
    private Boolean success;

    public static class ErrorBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Integer code;
        private String message;

        public ErrorBean(JSONObject errorJson) throws JSONException {
            if (errorJson == null) {
                return;
            }
            if (errorJson.has("code")) {
                // optInt coerces a numeric string such as "5" to 5 and turns a non-numeric value
                // into 0, while a missing key leaves code null.
                this.code = errorJson.optInt("code");
            }
            if (errorJson.has("message")) {
                this.message = errorJson.optString("message");
            }
        }

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Keys are read independently of each other, and the version is kept as text for the caller to
     * parse.
     */
    public static class DataDTO {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 文档版本号
         */
        private String version;
        /**
         * 文档是否为离线模式
         * 1：离线模式
         * 0：在线模式
         */
        private Integer useLocal;
        /**
         * 在线地址
         */
        private String onlineUrl;
        /**
         * 强制更新，非0时不比较本地版本号，直接更新
         */
        private Integer updateForce;
        /**
         * 文档文件的MD5值
         */
        private String md5;
        /**
         * 最新版本文档包地址，为压缩文件地址
         */
        private String fileUrl;

        public DataDTO(JSONObject dataJson) throws JSONException {
            if (dataJson == null) {
                return;
            }
            if (dataJson.has("version")) {
                // optString turns a JSON null into the text "null", which is why UpdateManager
                // rejects a version equal to that string.
                this.version = dataJson.optString("version");
            }
            if (dataJson.has("useLocal")) {
                // useLocal and updateForce go through optInt, so a non-numeric value becomes 0,
                // which the caller treats as online mode or as no forced update.
                this.useLocal = dataJson.optInt("useLocal");
            }
            if (dataJson.has("onlineUrl")) {
                this.onlineUrl = dataJson.optString("onlineUrl");
            }
            if (dataJson.has("fileUrl")) {
                this.fileUrl = dataJson.optString("fileUrl");
            }
            if (dataJson.has("updateForce")) {
                this.updateForce = dataJson.optInt("updateForce");
            }
            if (dataJson.has("md5")) {
                this.md5 = dataJson.optString("md5");
            }
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getOnlineUrl() {
            return onlineUrl;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Stays null when the key was missing; UpdateManager checks for null before it unboxes
         * this value.
         */
        public Integer getUseLocal() {
            return useLocal;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            // If the redirect hook handles the call, its result replaces the built string.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 673, new Class[]{}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Used when UpdateManager logs the reply, with the MD5 and URLs printed in full.
            return "DataDTO{" +
                    "version='" + version + '\'' +
                    ", useLocal=" + useLocal +
                    ", onlineUrl='" + onlineUrl + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    ", updateForce=" + updateForce +
                    ", md5='" + md5 + '\'' +
                    '}';
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOnlineUrl(String onlineUrl) {
            this.onlineUrl = onlineUrl;
        }

        public Integer getUpdateForce() {
            return updateForce;
        }

        public void setUpdateForce(Integer updateForce) {
            this.updateForce = updateForce;
        }

        public void setUseLocal(Integer useLocal) {
            this.useLocal = useLocal;
        }
    }

    public ResponseBean(JSONObject dataJson) throws JSONException {
        if (dataJson == null) {
            return;
        }
        // optBoolean accepts true, false or their string forms, and any other value gives false.
        if (dataJson.has("success")) {
            this.success = dataJson.optBoolean("success");
        }
        if (dataJson.has("data")) {
            // optJSONObject returns null when data is not an object, for example a string or JSON
            // null, and data then stays null.
            JSONObject data = dataJson.optJSONObject("data");
            if (data != null) {
                this.data = new DataDTO(data);
            }
        }
        if (dataJson.has("error")) {
            JSONObject error = dataJson.optJSONObject("error");
            if (error != null) {
                this.error = new ErrorBean(error);
            }
        }
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ErrorBean getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 672, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ResponseBean{" +
                "success=" + success +
                ", data=" + (data != null ? data.toString() : "null") +
                ", error=" + error +
                '}';
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }
}
