// Stands in for the Bmob SDK's listener cn.bmob.v3.listener.LogInListener.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Receives the answer to a sign-in on the main thread; e is null on success. */
public abstract class LogInListener<T> {

    public abstract void done(T user, BmobException e);
}
