package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The room's layout template, from the "template" part of the login answer. It goes to the
 * login listener; the SDK's users read its fields, nothing in this program does.
 */
public class TemplateInfo {
    private JSONObject data;

    public TemplateInfo() {
    }

    public TemplateInfo(JSONObject template) {
        data = template;
    }

    /** The template's type ("4" and "5" put the document first). */
    public String getType() {
        return data == null ? "" : data.optString("type");
    }

    /** Whether the template shows the chat ("chatView" 1). */
    public boolean hasChat() {
        return data != null && "1".equals(data.optString("chatView"));
    }

    /** Whether the template shows the document ("pdfView" 1). */
    public boolean hasDoc() {
        return data != null && "1".equals(data.optString("pdfView"));
    }

    /** "0" when the template has no questions and answers. */
    public String getQaView() {
        return data == null ? "0" : data.optString("qaView", "0");
    }
}
