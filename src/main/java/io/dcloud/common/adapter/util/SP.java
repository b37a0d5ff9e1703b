/*
 * Reads and writes strings in named SharedPreferences files through an application context kept by
 * init, which must run before any get or set; a missing key reads as the empty string.
 */
package io.dcloud.common.adapter.util;

import android.content.Context;

public class SP {
    private static Context sContext;
    public static void init(Context context) { sContext = context.getApplicationContext(); }
    public static String getBundleData(String name, String key) { return sContext.getSharedPreferences(name, 0).getString(key, ""); }
    public static void setBundleData(String name, String key, String value) { sContext.getSharedPreferences(name, 0).edit().putString(key, value).apply(); }
}
