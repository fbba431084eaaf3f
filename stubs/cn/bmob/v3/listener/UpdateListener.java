// Stands in for the Bmob SDK's listener cn.bmob.v3.listener.UpdateListener.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Receives the answer to an update on the main thread; e is null on success. */
public abstract class UpdateListener {

    public abstract void done(BmobException e);
}
