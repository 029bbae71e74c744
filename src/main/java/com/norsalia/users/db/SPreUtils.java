/*
 * Stores and reads simple settings in the private share_data preferences file. setParam picks the
 * typed put method from the runtime type of the value. getParam picks the typed get method from
 * the type of the default. Callers must therefore read a key with a default of the same type it
 * was written with.
 */
package com.norsalia.users.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，按默认值或写入值的类型存取
 */
public class SPreUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, including null, is stored through String.valueOf. A null is saved as
            // the text "null", and a Double becomes its string form.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk in the background and returns at once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) return sp.getInt(key, (Integer) defaultObject);
        if (defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultObject);
        if (defaultObject instanceof Float) return sp.getFloat(key, (Float) defaultObject);
        if (defaultObject instanceof Long) return sp.getLong(key, (Long) defaultObject);
        // A default of another type, such as a Double, fails the String cast. Reading a key stored
        // as an int with a String default also throws ClassCastException from SharedPreferences.
        return sp.getString(key, (String) defaultObject);
    }

    public static void clearDataByKey(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
