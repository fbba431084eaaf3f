/*
 * Robolectric tests of the LogSheJiActivity editor and of MyZhiZuoActivity's list of saved works,
 * using native graphics so pixel colours can be checked. Helpers open the editor with a path
 * extra, find its PhotoPaintView as the first child of the container, and send the
 * "com.cb.log_sheji" broadcast with a type and obj extra. Another helper drags in the 480 px
 * canvas's own coordinates. Where a result comes back on another thread, tests poll with await
 * before asserting.
 */
package com.gd.logo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.gd.logo.R;
import com.gd.logo.init.PictureFileUtils;
import com.gd.logo.logsheji.PhotoPaintView;
import com.gd.logo.util.db.DbManager;
import com.gd.logo.util.db.VideoParse;
import com.gd.logo.util.db.VideoParseDao;

import java.io.Serializable;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LogoDesignTest {

    /**
     * Expected colour of canvas pixels where nothing has been drawn.
     */
    private static final int BG = 0xFFFFF8E1;
    /** The colour of su2, the first sticker of the pickers. */
    private static final int PICKED = 0xFF9319B2;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the work of a background thread has come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 300 polls of 10 ms, about 3 s, without failing; the assertion that
        // follows reports a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LogSheJiActivity design(String path) {
        // The tests pass null, "", and a path with no file here.
        Intent intent = new Intent(app, LogSheJiActivity.class).putExtra("path", path);
        return Robolectric.buildActivity(LogSheJiActivity.class, intent).setup().visible().get();
    }

    private static PhotoPaintView canvas(LogSheJiActivity activity) {
        // Look the canvas up again after a background change, since the container's child is
        // replaced.
        return (PhotoPaintView) ((FrameLayout) activity.findViewById(R.id.container)).getChildAt(0);
    }

    private void send(String type, Serializable obj) {
        // obj is an Integer resource id or a String path, or null. Idling runs the receiver before
        // send returns.
        app.sendBroadcast(new Intent("com.cb.log_sheji").putExtra("type", type).putExtra("obj", obj));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the view between two points of the 480 px canvas. */
    private static void drag(PhotoPaintView view, float x0, float y0, float x1, float y1) {
        // Fits the 480 px square into the view, centred. For a 720 × 1000 px view, scale is 1.5,
        // dx is 0 and dy is (1000 - 720) / 2 = 140, so (240, 240) maps to (360, 500).
        float scale = Math.min(view.getWidth(), view.getHeight()) / 480f;
        float dx = (view.getWidth() - 480 * scale) / 2;
        float dy = (view.getHeight() - 480 * scale) / 2;
        // All three events share one time, and the single move jumps straight to the end point.
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dx + x0 * scale, dy + y0 * scale, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, dx + x1 * scale, dy + y1 * scale, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, dx + x1 * scale, dy + y1 * scale, 0));
    }

    private static View menuItem(View view, String text) {
        // Returns the row holding the matching text, not the TextView itself, so the click reaches
        // the menu item.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        // Depth-first; the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = menuItem(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void logoOfPickedImageAndTextIsSavedAsWork() throws Exception {
        LogSheJiActivity activity = design(null);
        activity.findViewById(R.id.log_sucai).performClick();
        // Builds the picker from the intent the editor started, so it gets the same extras.
        SuCaiActivity picker = Robolectric.buildActivity(SuCaiActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) picker.findViewById(R.id.log_gridview)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.log_wz).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("LOGO");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.topbar_right_btn1).performClick();
        // The editor finishes once saving is done, so this waits for the save to complete.
        await(activity::isFinishing);
        assertEquals("保存相册成功", ShadowToast.getTextOfLatestToast());
        List<VideoParse> works = DbManager.getInstance().getVideoParseDao().loadAll();
        assertEquals(1, works.size());
        // Exactly one work row, whose file lies in logoDir.
        assertTrue(works.get(0).getVideoPath().startsWith(PictureFileUtils.logoDir));
        Bitmap saved = BitmapFactory.decodeFile(works.get(0).getVideoPath());
        // (240, 198) is within the sticker centred on the 480 px logo.
        assertEquals(PICKED, saved.getPixel(240, 198));
        // Counts text-coloured pixels on row 245 for x from 150 to 329; more than 10 shows the
        // text was drawn.
        assertTrue("text drawn", IntStream.range(150, 330).filter(x -> saved.getPixel(x, 245) == 0xFF222222).count() > 10);
    }

    @Test
    public void canvasMovesItemsDrawsOnlyWithBrushAndIsReplaced() throws Exception {
        LogSheJiActivity activity = design("");
        PhotoPaintView canvas = canvas(activity);
        // Places su2 centred at (240, 240), and the drag then moves it to (400, 240).
        send("int", R.mipmap.su2);
        drag(canvas, 240, 240, 400, 240);
        // With a brush colour set, a drag paints instead of moving. Colour 0 turns the brush off,
        // so the drag at y = 440 leaves the background untouched.
        canvas.setBrush(Color.RED);
        drag(canvas, 40, 40, 120, 40);
        canvas.setBrush(0);
        drag(canvas, 40, 440, 120, 440);
        Bitmap bitmap = canvas.getBitmap();
        // The old spot showing background proves the sticker was moved, not copied.
        assertEquals(BG, bitmap.getPixel(240, 240));
        assertEquals(PICKED, bitmap.getPixel(400, 240));
        assertEquals(Color.RED, bitmap.getPixel(80, 40));
        assertEquals(BG, bitmap.getPixel(80, 440));

        // A null obj gives the "错误" toast.
        send("int", null);
        assertEquals("错误", ShadowToast.getTextOfLatestToast());

        // Saves a 200 × 100 image into logoDir. Sending its path as "str2" replaces the canvas
        // view with a new one of that width.
        PictureFileUtils.saveBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), "bg.png", app);
        send("str2", PictureFileUtils.logoDir + "bg.png");
        assertNotSame(canvas, canvas(activity));
        assertEquals(200, canvas(activity).getBitmap().getWidth());
    }

    @Test
    public void canvasWithoutPictureFailsToSaveAndStays() throws Exception {
        // No file at this path, so saving fails with a toast and the editor stays open.
        LogSheJiActivity activity = design("/no/such.png");
        activity.findViewById(R.id.topbar_right_btn1).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存相册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void myWorksListsSavedFilesAndOpensOrSharesThem() throws Exception {
        VideoParseDao dao = DbManager.getInstance().getVideoParseDao();
        // Three rows are inserted, but gone.png has no file. The list shows two items and the
        // table drops to two rows.
        for (String name : new String[] {"a.png", "gone.png", "b.png"}) {
            if (!name.equals("gone.png")) {
                PictureFileUtils.saveBitmap(Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888), name, app);
            }
            VideoParse work = new VideoParse();
            work.setVideoPath(PictureFileUtils.logoDir + name);
            dao.insert(work);
        }
        MyZhiZuoActivity activity = Robolectric.buildActivity(MyZhiZuoActivity.class).setup().visible().get();
        GridView grid = activity.findViewById(R.id.my_zhizuo);
        await(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // The remaining rows keep their order, so b.png is at position 1.
        assertEquals(PictureFileUtils.logoDir + "b.png", ((VideoParse) grid.getAdapter().getItem(1)).getVideoPath());
        assertEquals(2, dao.loadAll().size());

        // A tap opens a menu dialog. "查看" starts the editor with the work's path, and the 120 px
        // width shows the saved file was loaded.
        grid.performItemClick(null, 1, 1);
        menuItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureFileUtils.logoDir + "b.png", open.getStringExtra("path"));
        assertEquals(120, canvas(Robolectric.buildActivity(LogSheJiActivity.class, open).setup().get()).getBitmap().getWidth());

        grid.performItemClick(null, 0, 0);
        menuItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享").performClick();
        // Sharing starts a chooser whose EXTRA_INTENT is an ACTION_SEND with the file as a
        // fileprovider content URI.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.gd.logo.fileprovider/pictures/logo/a.png", uri.toString());
    }
}
