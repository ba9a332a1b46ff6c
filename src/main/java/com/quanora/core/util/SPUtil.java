/*
 * Wraps one app-wide SharedPreferences file, named by Constants.SP_NAME, with typed getters and
 * setters, plus a colon-joined encoding for string lists. Each write opens an editor, applies one
 * change and commits synchronously, so the call blocks until the value is written to disk.
 */
package com.quanora.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanora.core.BaseApplication;
import com.quanora.core.Constants;

import java.util.ArrayList;
import java.util.List;

public class SPUtil {
    /**
     * Created when the class first loads, so BaseApplication.getApplicationCtx() must already
     * return a context by the first SPUtil call.
     */
    private static SharedPreferences preferences = BaseApplication.getApplicationCtx().getSharedPreferences(
            Constants.SP_NAME, Context.MODE_PRIVATE);


    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key,
                                   String defValue) {
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    /**
     * Despite its name, this overload reads an int. The overload is chosen by the type of the
     * default value, so getString(key, 0L) reads a long instead. Reading a key that was stored as
     * another type throws ClassCastException.
     */
    public static int getString(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static long getString(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Stores a long despite its name; read it back with getString(key, long).
     */
    public static void putString(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Joins the items with ':', so ["a","b"] is stored as "a:b". An empty list is stored as an
     * empty string.
     */
    public static void putArrayList(String key, List<String> names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            sb.append(names.get(i) + ":");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, sb.toString());
        editor.commit();
    }

    public static ArrayList<String> getArrayList(String key) {
        ArrayList<String> names = new ArrayList<String>();
        String names_ = preferences.getString(key, "");
        if (names_.length() > 0) {
            // split drops trailing empty strings and splits any item that contains ':'. So "a::"
            // reads back as ["a"], an item "x:y" comes back as two items, and an empty stored
            // string gives an empty list.
            String[] sp = names_.split(":");
            for (String mName : sp) {
                names.add(mName);
            }
        }
        return names;
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

}
