/*
 * Stores the logged-in user's fields and a first-launch marker in a private SharedPreferences
 * file; logoutUser removes only the user fields.
 */
package com.app.studentsj.readings.currency.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息
 */
public class SFUtils {
    /**
     * Order must match the parameters of saveUserLoginInfo, which pairs values[i] with
     * USER_KEYS[i].
     */
    private static final String[] USER_KEYS = {"userId", "token", "uid", "nickname", "avatar", "phone"};
    private SharedPreferences sp;

    public SFUtils(Context context) {
        sp = context.getSharedPreferences("readings_user", Context.MODE_PRIVATE);
    }

    public void saveUserLoginInfo(String userId, String token, String uid, String nickname, String avatar, String phone) {
        String[] values = {userId, token, uid, nickname, avatar, phone};
        SharedPreferences.Editor editor = sp.edit();
        for (int i = 0; i < USER_KEYS.length; i++) {
            editor.putString(USER_KEYS[i], values[i]);
        }
        // apply writes to disk asynchronously; the new values can be read from memory at once.
        editor.apply();
    }

    public String getUserId() {
        // Returns an empty string when no login is stored.
        return sp.getString("userId", "");
    }

    public String getUserLoginPhone() {
        return sp.getString("phone", "");
    }

    public String getFristOpenInfo() {
        return sp.getString("fristOpen", "");
    }

    public void saveFristOpenInfo() {
        // Stored under a key outside USER_KEYS, so logoutUser keeps it; getFristOpenInfo returns
        // "" until this runs.
        sp.edit().putString("fristOpen", "1").apply();
    }

    //注销：清除用户信息，保留首次打开记录
    public void logoutUser() {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
