package com.jess.arms.utils;

// Stands in for MVPArms' DataHelper: values kept in the app's SharedPreferences.

import android.content.Context;
import android.content.SharedPreferences;

public class DataHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void setStringSF(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setIntergerSF(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The int stored under key, -1 if none. */
    public static int getIntergerSF(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    /** The string stored under key, null if none. */
    public static String getStringSF(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /** Removes everything stored. */
    public static void clearShareprefrence(Context context) {
        prefs(context).edit().clear().apply();
    }
}
