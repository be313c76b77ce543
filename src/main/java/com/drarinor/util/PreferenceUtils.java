/*
 * Static helpers over the default SharedPreferences for strings, booleans and objects, and every
 * write uses apply. putObject stores the class name and the fastjson text together under one
 * string key. getObject reads that name back to choose the type to parse into, so a key written by
 * putObject must be read with getObject.
 */
package com.drarinor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;

/**
 * SharedPreferences 读写。对象以 "类名\nJSON" 保存，读取时还原为原来的类型。
 */
public class PreferenceUtils {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** value 为 null 时删除 */
    public static void putString(Context context, String key, String value) {
        if (value == null) {
            // Removing the key instead of storing null lets getString fall back to "" and
            // getObject to null.
            preferences(context).edit().remove(key).apply();
        } else {
            preferences(context).edit().putString(key, value).apply();
        }
    }

    /** 没有保存过时为 "" */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    /** object 为 null 时删除 */
    public static void putObject(Context context, String key, Object object) {
        // For example, an object of class a.b.C with field x=1 is stored as "a.b.C\n{\"x\":1}".
        putString(context, key, object == null ? null : object.getClass().getName() + "\n" + JSON.toJSONString(object));
    }

    /** 没有保存过或无法还原时为 null */
    public static Object getObject(Context context, String key) {
        String value = preferences(context).getString(key, null);
        if (value == null) {
            return null;
        }
        // The first newline splits the name from the JSON; a Java class name cannot contain a
        // newline, so any later newline stays in the JSON part.
        int split = value.indexOf('\n');
        try {
            return JSON.parseObject(value.substring(split + 1), Class.forName(value.substring(0, split)));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
