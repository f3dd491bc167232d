/*
 * Stores city values in the private preferences file ldb_config under keys the caller picks; each
 * save uses apply, which updates memory at once and writes to disk in the background.
 */
package com.example.ldb.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "ldb_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveCityID(Context context, String key, int cityId) {
        getSp(context).edit().putInt(key, cityId).apply();
    }

    public static void saveCityName(Context context, String key, String cityName) {
        getSp(context).edit().putString(key, cityName).apply();
    }
}
