/*
 * Lazily created singleton over one private SharedPreferences file. It has typed getters and
 * setters for the login token, user phone, first-open guide flag, current city and last latitude
 * and longitude. Each setter opens an editor, puts one key and hands the editor to applyEditor,
 * which picks apply or commit by API level. Each getter returns a fixed default when its key is
 * missing.
 */
package com.bj58.quicktohire.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

public class AppPrefs {
    private static AppPrefs instance = null;
    ///////////////////////////////////////////////////////////////////////////
    /**
     * SharedPreferences
     */
    ///////////////////////////////////////////////////////////////////////////
    private SharedPreferences preferences;

    private AppPrefs(Context context) {
        preferences = context.getSharedPreferences("quicktohirepreference", Context.MODE_PRIVATE);
    }

    /**
     * Returns null until a non-null context has been passed once. After that, the context argument
     * is ignored and the same instance comes back. The application context is stored so the
     * instance does not keep the caller's Activity alive.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                instance = new AppPrefs(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Logged in means a non-empty stored token. With the "" default, a fresh install reports
     * false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getLoginToken());
    }

    public String getLoginToken() {
        return preferences.getString("login_token", "");
    }

    public void setLoginToken(String loginToken) {
        Editor editor = preferences.edit();
        editor.putString("login_token", loginToken);
        applyEditor(editor);
    }

    public String getUserPhone() {
        return preferences.getString("user_phone", "");
    }

    public void setUserPhone(String userPhone) {
        Editor editor = preferences.edit();
        editor.putString("user_phone", userPhone);
        applyEditor(editor);
    }

    public void setGuideFirstOpen(boolean isFirstOpen) {
        Editor editor = preferences.edit();
        editor.putBoolean("guide_first_open", isFirstOpen);
        applyEditor(editor);
    }

    public boolean isGuideFirstOpen() {
        // Defaults to true, so the guide counts as first-open until setGuideFirstOpen(false) has
        // been stored.
        return preferences.getBoolean("guide_first_open", true);
    }

    private void applyEditor(Editor editor) {
        if (editor != null) {
            // apply only exists from API 9 on and queues the disk write in the background. On
            // older levels, commit writes synchronously, and its returned result is ignored here.
            if (FileUtils.isApiLevelAtLeast9()) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public void setCurrentCityName(String cityName) {
        Editor editor = preferences.edit();
        editor.putString("current_city_name", cityName);
        applyEditor(editor);
    }

    public int getCurrentCityId() {
        // Falls back to 233 when no city has been stored. OrderApi.createOrder sends this value as
        // cityid.
        return preferences.getInt("current_city_id", 233);
    }

    public void setCurrentCityId(int cityId) {
        Editor editor = preferences.edit();
        editor.putInt("current_city_id", cityId);
        applyEditor(editor);
    }

    public String getCurrentLatitude() {
        // Coordinates are kept as strings and come back empty when never set.
        return preferences.getString("current_latitude", "");
    }

    public void setCurrentLatitude(String latitude) {
        Editor editor = preferences.edit();
        editor.putString("current_latitude", latitude);
        applyEditor(editor);
    }

    public String getCurrentLongitude() {
        return preferences.getString("current_longitude", "");
    }

    public void setCurrentLongitude(String longitude) {
        Editor editor = preferences.edit();
        editor.putString("current_longitude", longitude);
        applyEditor(editor);
    }
}
