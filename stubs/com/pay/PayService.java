// Stands in for the payment service behind the membership purchase, which can't be had here: no
// payment goes through, so every purchase answers unpaid, unless a test's own call to
// setPaying(true) lets it pay.
package com.pay;

import android.os.Handler;
import android.os.Looper;

/** Takes the payment for one product and answers on the main thread whether it was paid. */
public final class PayService {

    /** Receives the outcome of a payment. */
    public interface Callback {
        void onResult(boolean paid, String msg);
    }

    private static volatile boolean paying;

    private PayService() {
    }

    public static void setPaying(boolean paying) {
        PayService.paying = paying;
    }

    public static void pay(String product, Callback callback) {
        boolean paid = paying;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(paid, paid ? "支付成功" : product + "未支付"));
    }
}
