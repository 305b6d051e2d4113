// Stand-in for the media engine's GL renderer; keeps the render counts that its state reports.
package com.baijiayun;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EglRenderer {
    public static class EglRenderState {
        public int framesReceived;
        public int framesRendered;
        public int framesDropped;
        private String[] resourceNames = new String[0];

        public void setResourceNames(String[] names) { resourceNames = names; }

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("resources", new JSONArray(java.util.Arrays.asList(resourceNames)));
            json.put("received", framesReceived);
            json.put("rendered", framesRendered);
            json.put("dropped", framesDropped);
            return json;
        }
    }
}
