package com.bokecc.sdk.mobile.live.util;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Streams a JSON array of records (a replay's chat, QA, broadcasts, draws) one element at a time,
 * so a large file is never held whole.
 */
public class JsonStream {
    /**
     * One Gson instance serves every call.
     */
    private static final Gson GSON = new Gson();

    public interface CallBack<T> {
        void onNext(T item);
    }

    public static Reader getFileReader(String path) throws FileNotFoundException {
        // The file is read as UTF-8 whatever the platform's default charset.
        return new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
    }

    public static Reader getStringReader(String json) {
        return new StringReader(json);
    }

    /**
     * Hands each element of the array to the callback as a cls: made by its JSONObject
     * constructor when it has one, else filled by Gson. Anything else than an array hands on
     * nothing. The reader is closed.
     */
    public static <T> void analysisArray(Reader reader, Class<T> cls, CallBack<T> callBack) {
        // Closing the JsonReader also closes the reader passed in, on every path.
        try (JsonReader jsonReader = new JsonReader(reader)) {
            // A top-level object or plain value returns without any callback.
            if (jsonReader.peek() != JsonToken.BEGIN_ARRAY) {
                return;
            }
            Constructor<T> constructor = null;
            try {
                // Only a public constructor taking a JSONObject is found here. It is preferred
                // over Gson.
                constructor = cls.getConstructor(JSONObject.class);
            } catch (NoSuchMethodException e) {
                // filled by Gson
            }
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // This reads exactly one element, leaving the reader at the next one.
                JsonElement element = JsonParser.parseReader(jsonReader);
                // A failing element ends the loop. Elements already handed on stay handed on.
                callBack.onNext(constructor != null ? constructor.newInstance(new JSONObject(element.toString()))
                        : GSON.fromJson(element, cls));
            }
            jsonReader.endArray();
        } catch (IOException | ReflectiveOperationException | JSONException | RuntimeException e) {
            // Failures are only logged, so the caller sees the items delivered before a failure
            // and cannot tell a partial read from a full one.
            ELog.e("JsonStream", "analysisArray: " + e);
        }
    }
}
