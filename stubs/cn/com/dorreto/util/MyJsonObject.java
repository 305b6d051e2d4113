// Stand-in for the bank page bridge's JSON helper: a JSONObject whose getString gives "" for a missing key.
package cn.com.dorreto.util;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonObject extends JSONObject {

    public MyJsonObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public String getString(String name) {
        return optString(name, "");
    }
}
