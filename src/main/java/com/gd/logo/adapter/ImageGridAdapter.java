/*
 * Builds plain ImageViews for a grid from a list of Integer drawable ids, reusing recycled cells.
 */
package com.gd.logo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells of the pickers: one image per drawable resource id, in list order.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Typed as a list of anything, but getView casts each item to Integer, so any other element
     * type throws ClassCastException.
     */
    private final List<?> images;

    public ImageGridAdapter(Context context, List<?> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Cells are 80 dp high; at density 2.0 that is 160 pixels, and the width fills the
            // column.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Runs for new and recycled cells alike, so a reused view always shows the image for its
        // current position.
        imageView.setImageResource((Integer) images.get(position));
        return imageView;
    }
}
