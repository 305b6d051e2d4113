package com.bokecc.sdk.mobile.live.util.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A streaming reader over Gson's JsonReader: step into an object or array and read its members
 * one by one. readObject gives an object as a JSONObject, an array as a JSONArray, a string as a
 * String and a number or boolean as its text, so String.valueOf gives the JSON back.
 * Malformed JSON stops it with an IllegalStateException.
 */
public class JsonReader2 {
    private final Reader source;
    private final JsonReader reader;

    public JsonReader2(Reader reader) {
        this.source = reader;
        this.reader = new JsonReader(reader);
        this.reader.setLenient(true);
    }

    public void startObject() {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void endObject() {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startArray() {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void endArray() {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next member name or value.
     */
    public Object readObject() {
        try {
            switch (reader.peek()) {
                case NAME:
                    return reader.nextName();
                case STRING:
                    return reader.nextString();
                case NULL:
                    reader.nextNull();
                    return null;
                default:
                    JsonElement element = JsonParser.parseReader(reader);
                    if (element.isJsonObject()) {
                        return new JSONObject(element.toString());
                    }
                    if (element.isJsonArray()) {
                        return new JSONArray(element.toString());
                    }
                    return element.getAsString();
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The whole text, as it stands; to be called before any member is read, as the streaming
     * reader reads ahead and gives nothing back.
     */
    public String readText() {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[8192];
        try {
            int n;
            while ((n = source.read(buffer)) > 0) {
                builder.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            close();
        }
        return builder.toString();
    }

    public String readAll() {
        return readText();
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
