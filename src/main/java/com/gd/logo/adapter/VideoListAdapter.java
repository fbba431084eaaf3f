/*
 * Lists the files in item_video rows by name without suffix, colouring the title blue for the
 * selected row and dark grey for the rest.
 */
package com.gd.logo.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gd.logo.R;
import com.gd.logo.media.oss.OssFile;

/**
 * The course's videos by name; the one at selectedPosition is marked as playing.
 */
public class VideoListAdapter extends BaseQuickAdapter<OssFile, BaseViewHolder> {

    /**
     * Set by the caller; changing it does not redraw the rows on its own, so the list needs a
     * refresh to move the highlight.
     */
    public int selectedPosition;

    public VideoListAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, OssFile item) {
        boolean selected = getItemPosition(item) == selectedPosition;
        holder.setText(R.id.title, item.getFileNameWithoutSuffix());
        holder.setTextColor(R.id.title, selected ? Color.parseColor("#4A90D9") : Color.parseColor("#333333"));
    }
}
