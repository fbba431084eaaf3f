/*
 * Shows 15 bundled background images in a grid. Tapping one broadcasts its drawable resource id
 * with action com.cb.log_sheji and type int2, then finishes the hosting activity.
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

public class BeiJingZhuangShiFragment extends BaseFragment {


    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected int getLayoutId() {
        return R.layout.log_sucai2_gridview;
    }

    @Override
    protected void loadItems() {
        // Positions 0 to 9 hold log_bj1 to log_bj10, and positions 10 to 14 hold log_bj39 to
        // log_bj43, so position 10 sends log_bj39, not log_bj11.
        final List<Object> items = new ArrayList<>();
        items.add(R.mipmap.log_bj1);
        items.add(R.mipmap.log_bj2);
        items.add(R.mipmap.log_bj3);
        items.add(R.mipmap.log_bj4);
        items.add(R.mipmap.log_bj5);
        items.add(R.mipmap.log_bj6);
        items.add(R.mipmap.log_bj7);
        items.add(R.mipmap.log_bj8);
        items.add(R.mipmap.log_bj9);
        items.add(R.mipmap.log_bj10);
        items.add(R.mipmap.log_bj39);
        items.add(R.mipmap.log_bj40);
        items.add(R.mipmap.log_bj41);
        items.add(R.mipmap.log_bj42);
        items.add(R.mipmap.log_bj43);

        // Adapter and listener read the same list, so a cell's position indexes the item it shows.
        ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), items);
        log_gridview.setAdapter(adapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.cb.log_sheji");
                // Each entry is a boxed Integer, which is Serializable.
                intent.putExtra("obj", (Serializable) items.get(position));
                intent.putExtra("type", "int2");
                getActivity().sendBroadcast(intent);
                // Closes the activity after the broadcast is sent, which ends the selection.
                getActivity().finish();
            }
        });
    }

}
