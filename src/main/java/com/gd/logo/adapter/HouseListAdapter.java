/*
 * Feeds a list view from the home page's entries, inflating item_house rows when no recycled row
 * is given and filling cover, title and text from each entry's public fields.
 */
package com.gd.logo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.logo.R;
import com.gd.logo.entity.HouseEntity;

import java.util.List;

/**
 * Shows the home page's videos as cover cards with title and text.
 */
public class HouseListAdapter extends BaseAdapter {

    private final Context context;
    private final List<HouseEntity> items;

    /**
     * The list is kept by reference and not copied, so changes to it show once the view is told
     * that the data changed.
     */
    public HouseListAdapter(Context context, List<HouseEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HouseEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_house, parent, false);
        HouseEntity item = items.get(position);
        ((ImageView) view.findViewById(R.id.logo)).setImageResource(item.logo);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        ((TextView) view.findViewById(R.id.content)).setText(item.content);
        return view;
    }
}
