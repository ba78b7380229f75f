/*
 * Reads and writes string values in the private SharedPreferences file named LocalData.
 */
package com.ki.videostatus.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's SharedPreferences; the favourites live here.
 */
public class LocalData {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value can be read back at once.
        prefs(context).edit().putString(key, value).apply();
    }
}
