package com.gd.logo.logsheji;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The logo canvas: a background bitmap with image and text items on it that a touch selects and
 * drags, and a brush that draws on the background while it has a colour (0 turns it off).
 */
public class PhotoPaintView extends View {

    private Bitmap bitmap;
    private Bitmap canvasBitmap;
    private Canvas canvas;
    private final List<Item> items = new ArrayList<>();
    private Item currentItem;
    private int brush;
    private boolean drawing;
    private float lastX;
    private float lastY;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Maps the canvas into the view, and back for touches. */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();

    public PhotoPaintView(Context context, Bitmap bitmap, int brush) {
        super(context);
        this.bitmap = bitmap;
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(0xFF222222);
        textPaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.BLUE);
        setBrush(brush);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Starts drawing on a fresh copy of the background; without one the canvas stays empty. */
    public void setupCanvas() {
        if (bitmap == null) {
            return;
        }
        // A mutable copy takes the brush strokes, so the background bitmap stays untouched;
        // calling this again drops every stroke.
        canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(canvasBitmap);
        // Sizes follow the canvas width: at 1200 px that is a 20 px brush, 150 px text and a 6 px
        // frame.
        brushPaint.setStrokeWidth(canvasBitmap.getWidth() / 60f);
        textPaint.setTextSize(canvasBitmap.getWidth() / 8f);
        framePaint.setStrokeWidth(canvasBitmap.getWidth() / 200f);
        invalidate();
    }

    /** Adds image at the point (canvas pixels), or in the middle when it is null, at most half the canvas wide. */
    public void addImage(PointF at, Bitmap image) {
        // On an 800x600 canvas max is 300, so a 600x400 image is scaled by 0.5 to 300x200; smaller
        // images are never enlarged.
        float max = Math.min(canvasBitmap.getWidth(), canvasBitmap.getHeight()) / 2f;
        float scale = Math.min(1f, max / Math.max(image.getWidth(), image.getHeight()));
        add(new Item(image, null, image.getWidth() * scale, image.getHeight() * scale), at);
    }

    /** Asks for a text and adds it in the middle of the canvas. */
    public void addText() {
        final EditText input = new EditText(getContext());
        new AlertDialog.Builder(getContext())
                .setTitle("输入文字")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = input.getText().toString();
                    if (canvasBitmap != null && !text.isEmpty()) {
                        // Width and height are measured now with the current text size and stay
                        // fixed; bounds() uses them for hit tests and the frame.
                        add(new Item(null, text, textPaint.measureText(text), textPaint.descent() - textPaint.ascent()), null);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void add(Item item, PointF at) {
        // The point becomes the item's centre.
        item.x = at != null ? at.x : canvasBitmap.getWidth() / 2f;
        item.y = at != null ? at.y : canvasBitmap.getHeight() / 2f;
        items.add(item);
        setCurrentItem(item);
    }

    /** Selects item (null selects nothing); the selected item is framed on screen, never in getBitmap. */
    public void setCurrentItem(Item item) {
        currentItem = item;
        invalidate();
    }

    /** The brush colour; 0 turns the brush off. */
    public void setBrush(int color) {
        brush = color;
        brushPaint.setColor(color);
    }

    /** The background with the brush strokes and every item drawn on it, or null without a background. */
    public Bitmap getBitmap() {
        if (canvasBitmap == null) {
            return null;
        }
        // Items go onto a copy, so canvasBitmap keeps only the strokes and the items stay movable.
        // The selection frame is not drawn.
        Bitmap result = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawItems(new Canvas(result));
        return result;
    }

    public void release() {
        items.clear();
        currentItem = null;
        // Afterwards getBitmap returns null and the view draws nothing until setupCanvas runs
        // again.
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
            canvasBitmap = null;
            canvas = null;
        }
    }

    private void drawItems(Canvas c) {
        for (Item item : items) {
            if (item.image != null) {
                c.drawBitmap(item.image, null, item.bounds(), imagePaint);
            } else {
                // y is the text's centre. With ascent -80 and descent 20, the baseline goes 30
                // below y.
                c.drawText(item.text, item.x, item.y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        if (canvasBitmap == null) {
            return;
        }
        // Refitted on every draw, so a change in view size is followed.
        fit();
        c.save();
        c.concat(matrix);
        c.drawBitmap(canvasBitmap, 0, 0, imagePaint);
        drawItems(c);
        if (currentItem != null) {
            c.drawRect(currentItem.bounds(), framePaint);
        }
        c.restore();
    }

    /** Fits the canvas into the view, centred. */
    private void fit() {
        // CENTER keeps the canvas's aspect ratio and leaves bars on the longer side of the view.
        matrix.setRectToRect(new RectF(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    /** A touch on an item selects and drags it; elsewhere it draws with the brush, if it is on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvasBitmap == null) {
            return false;
        }
        // Fits again before mapping, so the inverse matches the current view size even before the
        // first draw.
        fit();
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Item hit = null;
                // Searches from last to first: later items are drawn on top, so the topmost item
                // under the finger wins.
                for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
                    if (items.get(i).bounds().contains(p[0], p[1])) {
                        hit = items.get(i);
                    }
                }
                setCurrentItem(hit);
                // A stroke starts only on empty canvas with a non-zero brush.
                drawing = hit == null && brush != 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The down event decides: a move drags the item it hit, or else it draws.
                if (currentItem != null) {
                    // The move is measured in canvas pixels, so the item follows the finger at any
                    // zoom.
                    currentItem.x += p[0] - lastX;
                    currentItem.y += p[1] - lastY;
                } else if (drawing) {
                    canvas.drawLine(lastX, lastY, p[0], p[1], brushPaint);
                }
                invalidate();
                break;
            // Up, cancel and the rest end a stroke but keep the selection.
            default:
                drawing = false;
                break;
        }
        // Saved after every event, down included, so the first move measures from the down point.
        lastX = p[0];
        lastY = p[1];
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** An image or a text on the canvas, centred at (x, y) in canvas pixels. */
    public static class Item {
        private final Bitmap image;
        private final String text;
        private final float width;
        private final float height;
        private float x;
        private float y;

        Item(Bitmap image, String text, float width, float height) {
            this.image = image;
            this.text = text;
            this.width = width;
            this.height = height;
        }

        /**
         * A new rectangle on each call, centred on x and y.
         */
        RectF bounds() {
            return new RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        }
    }
}
