/*
 * Wraps one SharedPreferences file opened by name. put picks the typed setter from the value's
 * runtime class, and the getters read with a default. Writes use apply, so they show in memory at
 * once and reach disk later.
 */
package com.galrivia.translatecnen.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file; put() stores a value by its type.
 */
public class SharedPreferencesHelper {
    /**
     * Opened once in the constructor; every call on this helper reads and writes the same file.
     */
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String name) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only String, Integer and Boolean are stored; a value of any other type, or null, changes
        // nothing, though apply still runs.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        }
        // apply updates memory at once and writes to disk in the background; it does not report
        // whether the write worked.
        editor.apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // Returns defValue when the key is missing; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return sharedPreferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }
}
