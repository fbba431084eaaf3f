package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.gd.logo.R;
import com.gd.logo.Tips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerDesignTest {

    @Test
    public void addTextNeedsTextAndReturnsItInThePickedColour() {
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        activity.findViewById(R.id.topbar_right_btn1).performClick();
        assertEquals("请输入文字", Tips.latest());
        assertFalse(activity.isFinishing());

        activity.colorView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup palette = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(12, palette.getChildCount());
        palette.getChildAt(5).performClick();
        int color = ((GradientDrawable) palette.getChildAt(5).getBackground()).getColor().getDefaultColor();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(color, activity.et.getCurrentTextColor());
        assertEquals(color, ((ColorDrawable) activity.colorView.getBackground()).getColor());

        activity.et.setText("Logo");
        activity.findViewById(R.id.topbar_right_btn1).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Logo", result.getStringExtra("text"));
        assertEquals(color, result.getIntExtra("color", 0));

        activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
