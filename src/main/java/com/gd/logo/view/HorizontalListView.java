/*
 * Builds one child view per adapter item, with no view reuse, and measures each at the row's
 * height. It lays the children out left to right, shifted by offset. The GestureDetector turns
 * drags into offset changes and taps into item clicks, and the adapter observer rebuilds every
 * child when the data changes. A drag only moves offset and requests a layout, so the children are
 * not rebuilt while scrolling.
 */
package com.gd.logo.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's items side by side, scrolled by dragging; a tap on an item reaches the
 * item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** How far the row is scrolled, in pixels. */
    private int offset;
    private final GestureDetector detector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The down event must be consumed, or the detector gets no later events for scroll
                // or tap.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance since the last scroll event and is positive when the finger
                // moves left, so adding it to offset reveals later items.
                scrollRow((int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child bounds already include the -offset shift from onLayout, so the raw
                    // touch x finds the visible child. i doubles as the adapter position because
                    // fill adds children in adapter order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must not be null, since the observer is registered on it and fill reads it.
        adapter.registerDataSetObserver(observer);
        offset = 0;
        fill();
    }

    /** Makes one child per item. */
    private void fill() {
        // Every change drops all children and asks the adapter for fresh views, passing no
        // convertView.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            // Without params, a child gets wrap-content width and match-parent height; onMeasure
            // reads that width.
            addViewInLayout(child, -1, params != null ? params : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
        }
        requestLayout();
    }

    private void scrollRow(int dx) {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        // Clamps to [0, total width - view width]. Example: children of 1000 px in a 400 px view
        // allow 0 to 600, so an offset of 550 with dx 100 gives 600. When the children are
        // narrower than the view, the bound is negative and offset stays 0.
        offset = Math.max(0, Math.min(offset + dx, width - getWidth()));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured exactly at this view's own measured height.
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getLayoutParams().width;
            // A fixed width is used exactly. Wrap-content and match-parent, both negative, are
            // measured unconstrained, so the child takes its natural width.
            child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children start at -offset; with offset 150 the first child's left edge is at -150.
        int x = -offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so there is no selected view.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
