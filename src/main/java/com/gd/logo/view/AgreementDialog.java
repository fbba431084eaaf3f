/*
 * Reads a private preferences flag to decide whether to show the dialog. It builds the message as
 * one text with two clickable spans that open PrivacyActivity with type 0 or 1, and reports the
 * choice to the callback. Only agreeing writes the flag, so a refusal leaves it unset and the next
 * call shows the dialog again.
 */
package com.gd.logo.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gd.logo.activty.PrivacyActivity;

/**
 * The first start's dialog asking the user to agree to the privacy policy and the user
 * agreement, with links to both. An agreement is remembered, so the dialog shows only until then.
 */
public class AgreementDialog {

    private static final String PREFS = "agreement";
    private static final String KEY_AGREED = "agreed";

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Shows the dialog unless the user has agreed before; returns whether it was shown.
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // When the dialog is skipped the callback is not called, so the caller must carry on by
        // itself.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请您阅读并同意");
        appendLink(text, "《隐私政策》", activity, 0);
        text.append("和");
        appendLink(text, "《用户协议》", activity, 1);
        text.append("，我们将严格保护您的个人信息。");
        TextView message = new TextView(activity);
        message.setPadding(48, 32, 48, 0);
        message.setText(text);
        // Without this movement method the clickable spans would not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        // Not cancelable, so back or an outside tap cannot dismiss it, and only one of the two
        // buttons ends it.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onDisagree())
                .show();
        // Returns as soon as the dialog is shown; the user's answer arrives only through the
        // callback.
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, String label, Activity activity, int type) {
        // The start is taken before appending, so the span covers exactly the label.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after it, such as "和", out of the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.launch(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
