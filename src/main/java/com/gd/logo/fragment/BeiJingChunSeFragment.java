/*
 * Shows a grid of 48 bundled background images and, when one is tapped, broadcasts that image's
 * drawable resource id and closes the hosting activity. getLayoutId supplies the grid layout.
 * loadItems builds the image list, hands it to ImageGridAdapter for display and attaches a click
 * listener that reads from the same list, so a cell's position is also its index in that list.
 * loadItems uses the grid field without a null check, so the view binding must already have
 * assigned it.
 */
package com.gd.logo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.gd.logo.R;
import com.gd.logo.adapter.ImageGridAdapter;
import com.gd.logo.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeiJingChunSeFragment extends BaseFragment {


    /**
     * Filled by BeiJingChunSeFragment_ViewBinding, which throws if the layout has no GridView with
     * this id.
     */
    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected int getLayoutId() {
        return R.layout.log_sucai2_gridview;
    }

    @Override
    protected void loadItems() {
        // Declared final so the click listener can read it. List order is grid order, so adding,
        // removing or reordering entries changes which image each position sends.
        final List<Object> items = new ArrayList<>();
        items.add(R.mipmap.log_csbj1);
        items.add(R.mipmap.log_csbj2);
        items.add(R.mipmap.log_csbj3);
        items.add(R.mipmap.log_csbj4);
        items.add(R.mipmap.log_csbj5);
        items.add(R.mipmap.log_csbj6);
        items.add(R.mipmap.log_csbj7);
        items.add(R.mipmap.log_csbj8);
        items.add(R.mipmap.log_csbj9);
        items.add(R.mipmap.log_csbj10);
        items.add(R.mipmap.log_csbj11);
        items.add(R.mipmap.log_csbj12);
        items.add(R.mipmap.log_csbj13);
        items.add(R.mipmap.log_csbj14);
        items.add(R.mipmap.log_csbj15);
        items.add(R.mipmap.log_csbj16);
        items.add(R.mipmap.log_csbj17);
        items.add(R.mipmap.log_csbj18);
        items.add(R.mipmap.log_csbj19);
        items.add(R.mipmap.log_csbj20);
        items.add(R.mipmap.log_csbj21);
        items.add(R.mipmap.log_csbj22);
        items.add(R.mipmap.log_csbj23);
        items.add(R.mipmap.log_csbj24);
        items.add(R.mipmap.log_csbj25);
        items.add(R.mipmap.log_csbj26);
        items.add(R.mipmap.log_csbj27);
        items.add(R.mipmap.log_csbj28);
        items.add(R.mipmap.log_csbj29);
        items.add(R.mipmap.log_csbj30);
        items.add(R.mipmap.log_csbj31);
        items.add(R.mipmap.log_csbj32);
        items.add(R.mipmap.log_csbj33);
        items.add(R.mipmap.log_csbj34);
        items.add(R.mipmap.log_csbj35);
        items.add(R.mipmap.log_csbj36);
        items.add(R.mipmap.log_csbj37);
        items.add(R.mipmap.log_csbj38);
        items.add(R.mipmap.log_csbj39);
        items.add(R.mipmap.log_csbj40);
        items.add(R.mipmap.log_csbj41);
        items.add(R.mipmap.log_csbj42);
        items.add(R.mipmap.log_csbj43);
        items.add(R.mipmap.log_csbj44);
        items.add(R.mipmap.log_csbj45);
        items.add(R.mipmap.log_csbj46);
        items.add(R.mipmap.log_csbj47);
        items.add(R.mipmap.log_csbj48);


        ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), items);
        log_gridview.setAdapter(adapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.cb.log_sheji");
                // Each entry is an autoboxed Integer, which is Serializable, so the cast holds.
                // For example, tapping the third cell sends R.mipmap.log_csbj3.
                intent.putExtra("obj", (Serializable) items.get(position));
                intent.putExtra("type", "int2");
                // The broadcast goes out first and finish() then closes the activity, so one tap
                // picks one image and leaves the screen.
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }
        });
    }

}
