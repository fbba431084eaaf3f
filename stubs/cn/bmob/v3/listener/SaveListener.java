// Stands in for the Bmob SDK's listener cn.bmob.v3.listener.SaveListener.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Receives the answer to a sign-up on the main thread; e is null on success. */
public abstract class SaveListener<T> {

    public abstract void done(T result, BmobException e);
}
