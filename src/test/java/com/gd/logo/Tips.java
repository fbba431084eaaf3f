package com.gd.logo;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Reads what the app's dialogs show: BaseActivity's tips and loading dialogs, and the like. */
public final class Tips {

    private Tips() {
    }

    /** The text of the newest dialog, or "" when none was shown. */
    public static String latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog was shown, not null.
        return dialog == null ? "" : text(dialog.getWindow().getDecorView());
    }

    /** All the text a view and its children show, joined. */
    public static String text(View view) {
        // Buttons and edit fields are TextViews too, so their text counts. Texts are joined with
        // no separator.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(text(group.getChildAt(i)));
            }
        }
        return text.toString();
    }
}
