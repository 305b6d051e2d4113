package com.vivo.unionsdk.open.template;

import android.content.Context;

import java.util.Map;

/**
 * One call to the union SDK: the context it was made in and its named parameters.
 */
public class SdkCall {
    /**
     * The map is held as given, not copied, so later changes by the caller show through.
     */
    private final Context context;
    private final Map<String, Object> callParams;

    public SdkCall(Context context, Map<String, Object> callParams) {
        this.context = context;
        this.callParams = callParams;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getCallParams() {
        return callParams;
    }
}
