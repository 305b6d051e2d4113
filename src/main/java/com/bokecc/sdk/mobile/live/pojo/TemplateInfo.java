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
}
