package cn.cc.android.sdk.impl;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A request of the video service: the params go as the form (POST) and the answer's body comes
 * back as a string. Either listener may be null when the caller does not read the answer.
 */
public class NormalRequest extends StringRequest {
    private final Map<String, String> mParams;
    private final Response.Listener<String> mListener;
    private final Response.ErrorListener mErrorListener;

    public NormalRequest(int method, String url, Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mParams = params;
        mListener = listener;
        mErrorListener = errorListener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley builds the POST form body from this map, which is handed out as given.
        return mParams;
    }

    @Override
    protected void deliverResponse(String response) {
        // A null listener drops the answer instead of failing.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The same holds for errors: with no error listener, the error goes nowhere.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
