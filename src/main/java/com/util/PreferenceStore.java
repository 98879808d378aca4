/*
 * Wraps one private SharedPreferences file named at construction. Getters return fixed defaults
 * for missing keys, and each setter writes a single key.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装。缺省值：字符串 ""，long 为 -1（表示从未保存），int 为 0，boolean 为 false。
 */
public class PreferenceStore {

    private SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public long getLong(String key) {
        // Because -1 means missing, a stored -1 cannot be told apart from a key that was never
        // saved.
        return preferences.getLong(key, -1L);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply() returns at once and writes to disk in the background, and getters see the new
        // value immediately.
        preferences.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
