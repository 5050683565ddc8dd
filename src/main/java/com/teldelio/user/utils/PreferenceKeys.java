package com.teldelio.user.utils;

/**
 * Keys of values kept in the preferences.
 */
public class PreferenceKeys {
    /**
     * The map of quick phrases (key to phrase) that the robot can be told to say.
     */
    public static final String QUICK_LANGUAGE_KEY = "quick_language";
    public static final String QUICK_LANGUAGES = QUICK_LANGUAGE_KEY;
    /**
     * Chat user name of the robot whose detail screen was opened last; the settings and game
     * popups send their orders to it.
     */
    public static final String SETTINGS_EGG_ID_KEY = "settings_egg_id";
}
