// Stands in for the Bmob SDK's user (cn.bmob.v3.BmobUser), whose cloud can't be had here: accounts
// live on this device in SharedPreferences, one JSON record per name holding its password and the
// other keys set on it (vipDeadline, vipType); the signed-in name is kept beside them. Every answer
// reaches its listener on the main thread, as the SDK's do.
package cn.bmob.v3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.gd.logo.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** An account of the sign-in service, and the service's calls for the signed-in one. */
public class BmobUser {

    private static final String CURRENT = "current";

    private String username;
    private String password;
    private final Map<String, Object> changes = new HashMap<>();

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    /** Sets a key on this user; update() stores it. */
    public void setValue(String key, Object value) {
        changes.put(key, value);
    }

    /** Creates this account and signs it in; a taken name answers code 202. */
    @SuppressWarnings("unchecked")
    public <T> void signUp(SaveListener<T> listener) {
        if (users().contains(username)) {
            post(() -> listener.done(null, new BmobException(202, "用户名已存在")));
            return;
        }
        save(username, put(new JSONObject(), "password", password));
        session().edit().putString(CURRENT, username).apply();
        post(() -> listener.done((T) this, null));
    }

    /** Stores the keys set on this user into its account. */
    public void update(UpdateListener listener) {
        JSONObject record = record(username);
        if (record == null) {
            post(() -> listener.done(new BmobException(206, "用户不存在")));
            return;
        }
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            put(record, change.getKey(), change.getValue());
        }
        save(username, record);
        post(() -> listener.done(null));
    }

    /** Signs in when the account exists and the password matches it. */
    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(String account, String password, LogInListener<T> listener) {
        // Only a user name is matched here; the SDK also accepts the account's email or phone
        // number.
        JSONObject record = record(account);
        if (record == null || !record.optString("password").equals(password)) {
            post(() -> listener.done(null, new BmobException(101, "用户名或密码不正确")));
            return;
        }
        session().edit().putString(CURRENT, account).apply();
        BmobUser user = new BmobUser();
        user.username = account;
        post(() -> listener.done((T) user, null));
    }

    public static void logOut() {
        session().edit().remove(CURRENT).apply();
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static <T extends BmobUser> T getCurrentUser(Class<T> type) {
        String name = session().getString(CURRENT, null);
        if (name == null) {
            return null;
        }
        try {
            // Only the name is filled in here; the SDK's current user carries every field it
            // cached at sign-in.
            T user = type.newInstance();
            user.setUsername(name);
            return user;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Replaces the signed-in user's password when oldPassword is its current one. */
    public static void updateCurrentUserPassword(String oldPassword, String newPassword, UpdateListener listener) {
        String name = session().getString(CURRENT, null);
        JSONObject record = name == null ? null : record(name);
        if (record == null) {
            post(() -> listener.done(new BmobException(9024, "请先登录")));
        } else if (!record.optString("password").equals(oldPassword)) {
            post(() -> listener.done(new BmobException(210, "旧密码不正确")));
        } else {
            save(name, put(record, "password", newPassword));
            post(() -> listener.done(null));
        }
    }

    /** Reads the signed-in user again from its account. */
    public static void fetchUserInfo(FetchUserInfoListener<BmobUser> listener) {
        BmobUser user = getCurrentUser(BmobUser.class);
        if (user == null || record(user.username) == null) {
            post(() -> listener.done(null, new BmobException(9024, "请先登录")));
        } else {
            post(() -> listener.done(user, null));
        }
    }

    /** A key stored on the signed-in user's account, or null when it is not set. */
    public static Object getObjectByKey(String key) {
        String name = session().getString(CURRENT, null);
        JSONObject record = name == null ? null : record(name);
        return record == null ? null : record.opt(key);
    }

    private static SharedPreferences users() {
        return App.getContext().getSharedPreferences("bmob_users", Context.MODE_PRIVATE);
    }

    private static SharedPreferences session() {
        return App.getContext().getSharedPreferences("bmob_session", Context.MODE_PRIVATE);
    }

    private static JSONObject record(String name) {
        String json = users().getString(name, null);
        try {
            return json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static void save(String name, JSONObject record) {
        users().edit().putString(name, record.toString()).apply();
    }

    private static JSONObject put(JSONObject record, String key, Object value) {
        try {
            return record.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
