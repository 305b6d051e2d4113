package com.bokecc.sdk.mobile.live.pojo;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The room's layout template, from the "template" part of the login answer or a local replay's
 * template.json: which of chat, QA and document ("1" on) the room shows.
 */
public class TemplateInfo {
    private JSONObject data;
    private String chatView = "0";
    private String qaView = "0";
    private String pdfView = "0";
    private String name = "";
    private String description = "";
    private String status = "";
    private String type = "";

    public TemplateInfo() {
    }

    public TemplateInfo(JSONObject template) {
        data = template;
        Iterator<String> keys = template.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            parse(key, template.optString(key));
        }
    }

    /**
     * Takes one member of the template (chat, qa, pdfView or dp, name, desc or description, status,
     * type); others are ignored.
     */
    public void parse(String key, String value) {
        if ("chat".equals(key)) {
            chatView = value;
        } else if ("qa".equals(key)) {
            qaView = value;
        } else if ("pdfView".equals(key) || "dp".equals(key)) {
            pdfView = value;
        } else if ("name".equals(key)) {
            name = value;
        } else if ("desc".equals(key) || "description".equals(key)) {
            description = value;
        } else if ("status".equals(key)) {
            status = value;
        } else if ("type".equals(key)) {
            type = value;
        }
    }

    public boolean hasDoc() {
        return "1".equals(pdfView);
    }

    public String getChatView() {
        return chatView;
    }

    public void setChatView(String chatView) {
        this.chatView = chatView;
    }

    public String getQaView() {
        return qaView;
    }

    public void setQaView(String qaView) {
        this.qaView = qaView;
    }

    public String getPdfView() {
        return pdfView;
    }

    public void setPdfView(String pdfView) {
        this.pdfView = pdfView;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
