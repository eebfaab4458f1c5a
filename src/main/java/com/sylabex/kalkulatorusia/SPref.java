/*
 * Reads and writes integer settings in one private SharedPreferences file named SPref. Writes use
 * apply(), so they are saved in the background without blocking the caller.
 */
package com.sylabex.kalkulatorusia;

import android.content.Context;
import android.content.SharedPreferences;

public class SPref {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SPref", Context.MODE_PRIVATE);
    }

    static int getPref(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    static void setPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
