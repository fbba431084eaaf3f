// Stands in for the Bmob SDK's error type (cn.bmob.v3.exception.BmobException): a code and a message.
package cn.bmob.v3.exception;

/** An account service error: its code (202 a taken name) and its message. */
public class BmobException extends Exception {

    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
