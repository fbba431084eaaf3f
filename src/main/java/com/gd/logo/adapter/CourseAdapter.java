/*
 * Binds each lesson to an item_course card with its title and the cover resource id stored on the
 * item; that id is shown directly, so it must name a valid drawable.
 */
package com.gd.logo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gd.logo.R;
import com.gd.logo.entity.CourseItemVO;

/**
 * Lesson cards: cover and title.
 */
public class CourseAdapter extends BaseQuickAdapter<CourseItemVO, BaseViewHolder> {

    public CourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseItemVO item) {
        holder.setImageResource(R.id.cover, item.getImgId());
        holder.setText(R.id.title, item.getTitle());
    }
}
