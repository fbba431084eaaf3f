// Stands in for the Bmob SDK's listener cn.bmob.v3.listener.FetchUserInfoListener.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Receives the answer to a reload of the signed-in user on the main thread; e is null on success. */
public abstract class FetchUserInfoListener<T> {

    public abstract void done(T user, BmobException e);
}
