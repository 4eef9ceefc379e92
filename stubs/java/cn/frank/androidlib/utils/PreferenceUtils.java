// Stand-in for the author's base library: key/value settings kept in the app's SharedPreferences.
package cn.frank.androidlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.frank.androidlib.MAppLib;

public class PreferenceUtils {

    private static SharedPreferences prefs() {
        return MAppLib.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
