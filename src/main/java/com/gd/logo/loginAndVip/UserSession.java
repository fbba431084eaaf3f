package com.gd.logo.loginAndVip;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bmob.v3.BmobUser;

import com.gd.logo.App;

/**
 * The signed-in user's membership cached on this device: the deadline last copied from the account
 * ("tempVipDeadline", -1 for good, 0 for none) and the membership flag worked out from it ("vip").
 */
public class UserSession {

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    /** Copies the signed-in user's membership deadline into the cache; with nobody signed in it is 0. */
    public static void syncTempVip() {
        // Any numeric type stored on the account is read through Number; a missing value caches 0.
        Object deadline = BmobUser.getCurrentUser(BmobUser.class) == null ? null : BmobUser.getObjectByKey("vipDeadline");
        // apply updates the in-memory values at once, so a refresh right after reads the new
        // deadline.
        prefs().edit().putLong("tempVipDeadline", deadline == null ? 0 : ((Number) deadline).longValue()).apply();
    }

    /** Sets the cached flag from the cached deadline: a member for good, or until a time still ahead. */
    public static void refreshVipStatus() {
        long deadline = prefs().getLong("tempVipDeadline", 0);
        // Examples: -1 gives true; a deadline one day ahead gives true; 0 or any past time gives
        // false.
        prefs().edit().putBoolean("vip", deadline == -1 || deadline > System.currentTimeMillis()).apply();
    }

    /** Clears the cached flag, so it is worked out anew at the next refresh. */
    public static void resetVipFlag() {
        prefs().edit().remove("vip").apply();
    }
}
