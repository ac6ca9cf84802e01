package com.talterio.indian.freebrowser;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Keeps whether the user has rated the app, in the preferences the service also uses.
 */
public class MyApplicationclass extends Application {
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("all_media_converter_rating", 0);
    }

    /** Whether the user went to the store from the rate prompt. */
    public static boolean isCheck() {
        return preferences.getBoolean("rated", false);
    }

    /** Marks that the prompt was accepted again after an earlier rating. */
    public static void setChecked() {
        preferences.edit().putBoolean("rated_again", true).commit();
    }

    /** Marks the user as having rated, so Back no longer offers the prompt. */
    public static void setCheck() {
        preferences.edit().putBoolean("rated", true).commit();
    }
}
