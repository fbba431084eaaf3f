package com.gd.logo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gd.logo.App;
import com.gd.logo.loginAndVip.model.User;
import com.google.gson.Gson;

/**
 * Keeps the user signed in through the login API, saved on this device as JSON so it outlives a
 * restart of the app.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("user_manager", Context.MODE_PRIVATE);
    }

    public void saveUser(User user) {
        // Replaces the user saved before. apply() writes in the background, and getUser sees the
        // new value right away.
        prefs().edit().putString("user", new Gson().toJson(user)).apply();
    }

    /** The saved user, or null when none was saved. */
    public User getUser() {
        String json = prefs().getString("user", null);
        // A null user was saved as "null", which Gson reads back as null.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }
}
