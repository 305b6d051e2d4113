/*
 * Turns the page's JSON report into a WebGLModel through one shared instance. A missing key leaves
 * an empty string in the model, while text that is not a JSON object throws JSONException to the
 * caller.
 */
package com.sh.sdk.shareinstall.helper;

import com.sh.sdk.shareinstall.model.WebGLModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the page's report, a JSON object {"gv": version, "gr": renderer}.
 */
public class WebGLParser {
    private static final WebGLParser INSTANCE = new WebGLParser();

    public static WebGLParser getInstance() {
        return INSTANCE;
    }

    public WebGLModel parse(String info) throws JSONException {
        JSONObject json = new JSONObject(info);
        WebGLModel model = new WebGLModel();
        model.setVersion(json.optString("gv"));
        model.setRenderer(json.optString("gr"));
        return model;
    }
}
