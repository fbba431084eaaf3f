/*
 * Sets the gaps between cells of a grid RecyclerView: each item gets left and right insets that
 * split one gap across the columns, and each item after the first row also gets a top gap.
 */
package com.gd.logo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//列数
    private int topSpacing;//非首行item的顶部间距
    private int spacing;//item的间隔

    public SpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);//当前子itm的序号
        int column = itemPosition % spanCount;//当前所在列

        // With spanCount 3 and spacing 30 the columns get left/right 0/20, 10/10 and 20/0, so
        // every pair of neighbours is 30 apart and the outer edges get none.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // The first spanCount adapter positions make up the first row, so they get no top gap.
        if (itemPosition >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
