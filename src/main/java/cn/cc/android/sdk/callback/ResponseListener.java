/*
 * Turns Volley's success and error callbacks into two abstract methods. A Volley error, or a JSON
 * object body that has an "error" key, goes to onFailure. Every other body goes to onSuccess.
 */
package cn.cc.android.sdk.callback;

import cn.cc.android.sdk.util.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseListener implements Response.Listener<String>, Response.ErrorListener {
    private final static String LOG_TAG = ResponseListener.class.getSimpleName();

    @Override
    public void onResponse(String response) {
        try {
            // Only bodies that start with '{' are parsed, so arrays and plain text go straight to
            // onSuccess.
            if (response.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("error")) {
                    onFailure(new Throwable(response));
                } else {
                    onSuccess(response);
                }
            } else {
                onSuccess(response);
            }
        } catch (JSONException e) {
            Logger.e(LOG_TAG, "ResponseListener Exception:", e);
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.e(LOG_TAG, "onErrorResponse ", error);
        onFailure(error);
    }

    public abstract void onSuccess(final String response);

    public abstract void onFailure(Throwable throwable);
}
