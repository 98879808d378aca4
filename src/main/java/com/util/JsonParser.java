/*
 * Holds one shared Gson instance and parses text into model classes. parse calls toString on its
 * input, so a String or any object whose toString gives JSON works. Any parsing exception is
 * logged and becomes null.
 */
package com.util;

import android.content.Context;

import com.MelleMex.Utils.Utils;
import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * 把 JSON 文本（json.toString()）解析为 cls，json 为 null 或解析失败时记录日志并返回 null
     */
    public static <T> T parse(Context context, Object json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json.toString(), cls);
        } catch (Exception e) {
            Utils.log("JsonParser", e.toString());
            return null;
        }
    }
}
