/*
 * Shows a fixed set of mipmap images in a grid. Tapping one broadcasts that image's resource id
 * and closes the host activity. initData builds the id list, gives it to ImageGridAdapter and
 * registers a click listener that reads from the same list by position, so list order is grid
 * order. The broadcast carries the id under "obj", with "type" set to "int". The grid field must
 * already be bound when initData runs, since initData uses it directly.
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

public class SuCaiTuBiaoFragment extends BaseFragment {

    /**
     * Filled from R.id.log_gridview by SuCaiTuBiaoFragment_ViewBinding. It stays null until that
     * binding runs, and initData uses it without a null check.
     */
    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected int getLayoutId() {
        // The other three grid fragments here return the same layout id, so each one relies on it
        // holding a GridView with id log_gridview.
        return R.layout.log_sucai2_gridview;
    }

    /**
     * Builds the list, the adapter and the listener in one pass. A second call would make a fresh
     * list and adapter and replace the listener, leaving the old list unreferenced.
     */
    @Override
    protected void initData() {
        // Final because the anonymous listener below captures it. Each entry is an int resource id
        // boxed to Integer. There are 152 entries, so click positions run from 0 to 151.
        final List<Object> images = new ArrayList<Object>();
        // This entry is grid position 0. Entries are read back by index, so inserting or
        // reordering lines here changes which id each cell sends.
        images.add(R.mipmap.tu111);
        images.add(R.mipmap.tu11);
        images.add(R.mipmap.tu111);
        images.add(R.mipmap.tu112);
        images.add(R.mipmap.tu113);
        images.add(R.mipmap.tu114);
        images.add(R.mipmap.tu115);
        images.add(R.mipmap.tu116);
        images.add(R.mipmap.tu117);
        images.add(R.mipmap.tu118);
        images.add(R.mipmap.tu119);
        images.add(R.mipmap.tu12);
        images.add(R.mipmap.tu120);
        images.add(R.mipmap.tu121);
        images.add(R.mipmap.tu122);
        images.add(R.mipmap.tu123);
        images.add(R.mipmap.tu124);
        images.add(R.mipmap.tu125);
        images.add(R.mipmap.tu126);
        images.add(R.mipmap.tu127);
        images.add(R.mipmap.tu128);
        images.add(R.mipmap.tu129);
        images.add(R.mipmap.tu13);
        images.add(R.mipmap.tu131);
        images.add(R.mipmap.tu132);
        images.add(R.mipmap.tu133);
        images.add(R.mipmap.tu134);
        images.add(R.mipmap.tu135);
        images.add(R.mipmap.tu136);
        images.add(R.mipmap.tu137);
        images.add(R.mipmap.tu138);
        images.add(R.mipmap.tu139);
        images.add(R.mipmap.tu14);
        images.add(R.mipmap.tu141);
        images.add(R.mipmap.tu142);
        images.add(R.mipmap.tu143);
        images.add(R.mipmap.tu144);
        images.add(R.mipmap.tu145);
        images.add(R.mipmap.tu146);
        images.add(R.mipmap.tu147);
        images.add(R.mipmap.tu148);
        images.add(R.mipmap.tu149);
        images.add(R.mipmap.tu15);
        images.add(R.mipmap.tu151);
        images.add(R.mipmap.tu152);
        images.add(R.mipmap.tu153);
        images.add(R.mipmap.tu154);
        images.add(R.mipmap.tu155);
        images.add(R.mipmap.tu156);
        images.add(R.mipmap.tu157);
        images.add(R.mipmap.tu158);
        images.add(R.mipmap.tu159);
        images.add(R.mipmap.tu16);
        images.add(R.mipmap.tu161);
        images.add(R.mipmap.tu162);
        images.add(R.mipmap.tu163);
        images.add(R.mipmap.tu164);
        images.add(R.mipmap.tu165);
        images.add(R.mipmap.tu166);
        images.add(R.mipmap.tu167);
        images.add(R.mipmap.tu168);
        images.add(R.mipmap.tu169);
        images.add(R.mipmap.tu17);
        images.add(R.mipmap.tu171);
        images.add(R.mipmap.tu172);
        images.add(R.mipmap.tu173);
        images.add(R.mipmap.tu174);
        images.add(R.mipmap.tu175);
        images.add(R.mipmap.tu176);
        images.add(R.mipmap.tu177);
        images.add(R.mipmap.tu178);
        images.add(R.mipmap.tu179);
        images.add(R.mipmap.tu18);
        images.add(R.mipmap.tu181);
        images.add(R.mipmap.tu182);
        images.add(R.mipmap.tu183);
        images.add(R.mipmap.tu184);
        images.add(R.mipmap.tu185);
        images.add(R.mipmap.tu186);
        images.add(R.mipmap.tu187);
        images.add(R.mipmap.tu188);
        images.add(R.mipmap.tu189);
        images.add(R.mipmap.tu19);
        images.add(R.mipmap.tu191);
        images.add(R.mipmap.tu192);
        images.add(R.mipmap.tu193);
        images.add(R.mipmap.tu194);
        images.add(R.mipmap.tu195);
        images.add(R.mipmap.tu196);
        images.add(R.mipmap.tu197);
        images.add(R.mipmap.tu198);
        images.add(R.mipmap.tu199);
        images.add(R.mipmap.tu120);
        images.add(R.mipmap.tu130);
        images.add(R.mipmap.tu140);
        images.add(R.mipmap.tu150);
        images.add(R.mipmap.tu160);
        images.add(R.mipmap.tu170);
        images.add(R.mipmap.tu180);
        images.add(R.mipmap.tu190);
        images.add(R.mipmap.tu200);
        images.add(R.mipmap.tu211);
        images.add(R.mipmap.tu212);
        images.add(R.mipmap.tu213);
        images.add(R.mipmap.tu214);
        images.add(R.mipmap.tu215);
        images.add(R.mipmap.tu216);
        images.add(R.mipmap.tu217);
        images.add(R.mipmap.tu218);
        images.add(R.mipmap.tu219);
        images.add(R.mipmap.tu221);
        images.add(R.mipmap.tu222);
        images.add(R.mipmap.tu223);
        images.add(R.mipmap.tu224);
        images.add(R.mipmap.tu225);
        images.add(R.mipmap.tu228);
        images.add(R.mipmap.tu229);
        images.add(R.mipmap.tu232);
        images.add(R.mipmap.tu233);
        images.add(R.mipmap.tu234);
        images.add(R.mipmap.tu235);
        images.add(R.mipmap.tu236);
        images.add(R.mipmap.tu237);
        images.add(R.mipmap.tu238);
        images.add(R.mipmap.tu239);
        images.add(R.mipmap.tu241);
        images.add(R.mipmap.tu242);
        images.add(R.mipmap.tu243);
        images.add(R.mipmap.tu244);
        images.add(R.mipmap.tu245);
        images.add(R.mipmap.tu246);
        images.add(R.mipmap.tu247);
        images.add(R.mipmap.tu248);
        images.add(R.mipmap.tu249);
        images.add(R.mipmap.tu251);
        images.add(R.mipmap.tu252);
        images.add(R.mipmap.tu253);
        images.add(R.mipmap.tu254);
        images.add(R.mipmap.tu255);
        images.add(R.mipmap.tu201);
        images.add(R.mipmap.tu202);
        images.add(R.mipmap.tu203);
        images.add(R.mipmap.tu204);
        images.add(R.mipmap.tu205);
        images.add(R.mipmap.tu206);
        images.add(R.mipmap.tu207);
        images.add(R.mipmap.tu208);
        images.add(R.mipmap.tu209);
        images.add(R.mipmap.tu210);
        images.add(R.mipmap.tu220);
        images.add(R.mipmap.tu230);
        images.add(R.mipmap.tu240);

        // The adapter gets the activity as context and the same list object the listener reads.
        // Both therefore see the same positions as long as the adapter keeps the list's order.
        ImageGridAdapter imageAdapter = new ImageGridAdapter(getActivity(), images);
        log_gridview.setAdapter(imageAdapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An implicit broadcast keyed only by this action string, so any receiver
                // registered for the action gets the id.
                Intent intent = new Intent("com.cb.log_sheji");
                // The stored Integer is Serializable, so the cast succeeds. For example, tapping
                // position 1 sends the id of R.mipmap.tu11.
                intent.putExtra("obj", (Serializable) images.get(position));
                // Sent as the string "int", matching the boxed resource id placed in obj.
                intent.putExtra("type", "int");
                getActivity().sendBroadcast(intent);

                // sendBroadcast returns without waiting for receivers, so the activity is finished
                // while delivery may still be pending. A receiver must not depend on this activity
                // staying alive.
                getActivity().finish();
            }
        });
    }
}
