package com.bokecc.sdk.mobile.live.pojo;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The room's layout template, from the "template" part of the login answer or a local replay's
 * template.json: which of chat, QA and document ("1" on) the room shows.
 */
public class TemplateInfo {
    /**
     * Null when made with the no-argument constructor.
     */
    private JSONObject data;
    /**
     * Views are off ("0") until a member says otherwise, so a missing one counts as off.
     */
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
        // Every member goes through parse; optString turns a number 1 into "1", so it still counts
        // as on.
        Iterator<String> keys = template.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // When both names of one view are present, the one iterated last wins.
            parse(key, template.optString(key));
        }
    }

    /**
     * Takes one member of the template (chat or chatView, qa or qaView, pdfView or dp, name, desc or
     * description, status, type); others are ignored.
     */
    public void parse(String key, String value) {
        if ("chat".equals(key) || "chatView".equals(key)) {
            chatView = value;
        } else if ("qa".equals(key) || "qaView".equals(key)) {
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

    /** Whether the template shows the chat ("1"). */
    public boolean hasChat() {
        return "1".equals(chatView);
    }

    public boolean hasDoc() {
        // As with chat, only the exact text "1" means on; "true" or "2" read as off.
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
}
