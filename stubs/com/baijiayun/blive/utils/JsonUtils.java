// The live SDK's shared Gson.
package com.baijiayun.blive.utils;

import com.google.gson.Gson;

public class JsonUtils {
    public static final Gson gson = new Gson();
}
