/*
 * Shows each saved work as an image decoded from the path its VideoParse item reports, in recycled
 * grid cells that fill the column width.
 */
package com.gd.logo.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gd.logo.util.db.VideoParse;

import java.util.ArrayList;

/**
 * Grid cells of the saved works: a small picture of each work's file.
 */
public class WorkAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<VideoParse> items;

    public WorkAdapter(Context context, ArrayList<VideoParse> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VideoParse getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // Cells are 110 dp high; at density 3.0 that is 330 pixels.
            int size = (int) (110 * context.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // A sample size of 2 halves width and height, so a 1000 by 800 file decodes to 500 by 400,
        // a quarter of the pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        // If the file is missing or not an image, decodeFile returns null and the cell is left
        // blank.
        image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getVideoPath(), options));
        return image;
    }
}
