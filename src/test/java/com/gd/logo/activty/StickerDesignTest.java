/*
 * Robolectric tests, with native graphics on a 360x640 dp xhdpi screen, for the logo designer and
 * the add-text screen. The test class registers itself as the sticker view's selection callback,
 * so each select or unselect appends to selections, either the sticker or the string "none". The
 * helpers drive the designer from outside: pick sends the broadcast it listens for, tap clicks a
 * button and returns the class started, and touch feeds a down, moves and an up. The save test
 * reads back the path stored in the logo database and counts pixel colours to check what was
 * drawn.
 */
package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gd.logo.R;
import com.gd.logo.Tips;
import com.gd.logo.ads.AdConfig;
import com.gd.logo.util.db.LogoDatabase;
import com.gd.logo.view.sticker.ImageSticker;
import com.gd.logo.view.sticker.StickerHolderView;
import com.gd.logo.view.sticker.TextSticker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StickerDesignTest implements StickerHolderView.TextStickerSelectionCallback {

    /**
     * Selection events in call order, used to count selects and unselects.
     */
    private final List<Object> selections = new ArrayList<>();

    private DesignActivity design(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignActivity.class).putExtra("path", path);
        // visible() attaches the window, so the sticker view is measured and laid out, which the
        // touch coordinates depend on.
        DesignActivity activity = Robolectric.buildActivity(DesignActivity.class, intent).setup().visible().get();
        // Registered after setup, so only selections made in the test body are recorded.
        activity.stickerView.setTextStickerSelectionCallback(this);
        return activity;
    }

    public void onImageStickerSelected(ImageSticker sticker, boolean isTextSticker) {
        selections.add(sticker);
    }

    public void onTextStickerSelected(TextSticker textSticker, boolean isTextSticker) {
        selections.add(textSticker);
    }

    public void onStickerUnselected() {
        selections.add("none");
    }

    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the class name of the activity the click started, which also removes that intent
        // from the queue.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void pick(Activity activity, String type, Object obj) {
        Intent intent = new Intent("com.cb.log_sheji").putExtra("type", type);
        // The obj extra is put as a String or as an int, chosen by the argument's type; any other
        // type fails the Integer cast.
        activity.sendBroadcast(obj instanceof String ? intent.putExtra("obj", (String) obj) : intent.putExtra("obj", (Integer) obj));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int bgWidth(DesignActivity activity) {
        // Width in pixels of the bitmap the background ImageView shows; the cast requires a
        // BitmapDrawable.
        return ((BitmapDrawable) activity.bg.getDrawable()).getBitmap().getWidth();
    }

    /**
     * xy holds x,y pairs and needs an even, non-zero length. The first pair is the down, later
     * pairs are moves, and the up is sent again at the last pair; every event shares one
     * timestamp.
     */
    private static void touch(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    @After
    public void adsBackOn() {
        // The save test turns ads off; this turns them back on for later tests.
        AdConfig.adDisabled = false;
    }

    @Test
    public void designTakesBackgroundAndPicksAndSavesWithoutControls() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        // A 40x30 yellow PNG in the cache dir is the starting background, so yellow pixels in the
        // saved image prove the background was drawn.
        Bitmap plain = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DesignActivity activity = design(file.getPath());
        assertEquals(40, bgWidth(activity));
        // An int2 pick replaces the background with a drawable resource, and this one decodes 48
        // px wide.
        pick(activity, "int2", R.drawable.sticker_rotate);
        assertEquals(48, bgWidth(activity));
        // A str pick loads the background from a file path, which brings the width back to 40.
        pick(activity, "str", file.getPath());
        assertEquals(40, bgWidth(activity));
        // An int pick adds an image sticker from a resource.
        pick(activity, "int", R.mipmap.tu1);

        assertEquals(SuCaiActivity.class.getName(), tap(activity, R.id.log_sucai));
        assertEquals(BeiJingActivity.class.getName(), tap(activity, R.id.log_bj));
        assertEquals(AddTextActivity.class.getName(), tap(activity, R.id.log_wz));
        // AddTextActivity was started for a result; answering with the text LOGO in blue adds a
        // text sticker.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("text", "LOGO").putExtra("color", Color.BLUE));

        // With storage granted and ads off, the save click goes straight to writing the file and
        // finishing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        AdConfig.adDisabled = true;
        activity.findViewById(R.id.topbar_right_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The last row of the logo table holds the path of the file just saved.
        Cursor rows = LogoDatabase.getInstance().getReadableDatabase().rawQuery("SELECT path FROM logo", null);
        assertTrue(rows.moveToLast());
        Bitmap saved = BitmapFactory.decodeFile(rows.getString(0));
        // Reads every pixel into one array so each colour can be counted.
        int[] px = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(px, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // Background, picture (tu1 is pink) and text are saved; the red remove handle is not.
        assertTrue(Arrays.stream(px).filter(c -> c == Color.YELLOW).count() > 1000);
        assertTrue(Arrays.stream(px).filter(c -> c == 0xFFE54CDB).count() > 100);
        assertTrue(Arrays.stream(px).filter(c -> c == Color.BLUE).count() > 100);
        assertEquals(0, Arrays.stream(px).filter(c -> c == Color.RED).count());
    }

    @Test
    public void savingWithoutStoragePermissionShowsTipAfterTheAd() {
        DesignActivity activity = design(null);
        // Storage is denied, so the save click requests the permission, and the test answers with
        // a denial through the request code it used.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.topbar_right_btn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无法访问本地存储权限！", Tips.latest());
        // After the denial the tip shows and the designer stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void stickersAreSelectedMovedTurnedAndRemovedByTheirHandles() {
        DesignActivity activity = design(null);
        pick(activity, "int", R.mipmap.tu1);
        View view = activity.stickerView;
        // The centre of the sticker view, where the picked image sticker is placed.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        touch(view, 5, 5);
        // A tap in the corner and a drag that moves the sticker 100 px right from the centre
        // together record three selection events.
        touch(view, cx, cy, cx + 60, cy, cx + 100, cy);
        assertEquals(3, selections.size());
        // The sticker's centre has moved with the drag.
        cx += 100;
        // The turn handle at the bottom-right corner (96 x 96 picture) goes a quarter turn round the centre.
        touch(view, cx + 48, cy + 48, cx - 48, cy + 48);
        // The remove handle, once at the top-left corner, is now at the top-right.
        touch(view, cx + 48, cy - 48);
        // Hitting the remove handle records an unselect as the fourth event.
        assertEquals("none", selections.get(3));
        // A tap where the sticker was records nothing more, showing it was removed.
        touch(view, cx, cy);
        assertEquals(4, selections.size());
    }

    @Test
    public void addTextNeedsTextAndReturnsItInThePickedColour() {
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // Confirming with empty text shows a tip and keeps the screen open.
        activity.findViewById(R.id.topbar_right_btn1).performClick();
        assertEquals("请输入文字", Tips.latest());
        assertFalse(activity.isFinishing());

        activity.colorView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom view holds a palette whose children are colour swatches with
        // GradientDrawable backgrounds; the sixth is picked.
        ViewGroup palette = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        palette.getChildAt(5).performClick();
        int color = ((GradientDrawable) palette.getChildAt(5).getBackground()).getColor().getDefaultColor();
        // Confirming the dialog applies the swatch colour to both the text field and the colour
        // preview.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(color, activity.et.getCurrentTextColor());
        assertEquals(color, ((ColorDrawable) activity.colorView.getBackground()).getColor());

        activity.et.setText("Logo");
        // With text entered, confirming finishes with RESULT_OK and puts the text and colour as
        // extras.
        activity.findViewById(R.id.topbar_right_btn1).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Logo", result.getStringExtra("text"));
        assertEquals(color, result.getIntExtra("color", 0));

        activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // The top bar's other button just finishes.
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
