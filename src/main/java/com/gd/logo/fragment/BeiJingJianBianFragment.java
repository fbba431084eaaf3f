/*
 * Shows a grid of 32 bundled background images. On a tap it broadcasts the chosen drawable
 * resource id with action com.cb.log_sheji and type int2, then finishes the hosting activity.
 * loadItems fills one list that both ImageGridAdapter and the click listener read, so a cell's
 * position equals its list index.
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

public class BeiJingJianBianFragment extends BaseFragment {


    /**
     * Assigned by BeiJingJianBianFragment_ViewBinding, and loadItems calls it without a null
     * check.
     */
    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected int getLayoutId() {
        return R.layout.log_sucai2_gridview;
    }

    @Override
    protected void loadItems() {
        // Final so the anonymous listener can capture it. Entries jb1 to jb32 sit at positions 0
        // to 31.
        final List<Object> items = new ArrayList<>();
        items.add(R.mipmap.beij_jb1);
        items.add(R.mipmap.beij_jb2);
        items.add(R.mipmap.beij_jb3);
        items.add(R.mipmap.beij_jb4);
        items.add(R.mipmap.beij_jb5);
        items.add(R.mipmap.beij_jb6);
        items.add(R.mipmap.beij_jb7);
        items.add(R.mipmap.beij_jb8);
        items.add(R.mipmap.beij_jb9);
        items.add(R.mipmap.beij_jb10);
        items.add(R.mipmap.beij_jb11);
        items.add(R.mipmap.beij_jb12);
        items.add(R.mipmap.beij_jb13);
        items.add(R.mipmap.beij_jb14);
        items.add(R.mipmap.beij_jb15);
        items.add(R.mipmap.beij_jb16);
        items.add(R.mipmap.beij_jb17);
        items.add(R.mipmap.beij_jb18);
        items.add(R.mipmap.beij_jb19);
        items.add(R.mipmap.beij_jb20);
        items.add(R.mipmap.beij_jb21);
        items.add(R.mipmap.beij_jb22);
        items.add(R.mipmap.beij_jb23);
        items.add(R.mipmap.beij_jb24);
        items.add(R.mipmap.beij_jb25);
        items.add(R.mipmap.beij_jb26);
        items.add(R.mipmap.beij_jb27);
        items.add(R.mipmap.beij_jb28);
        items.add(R.mipmap.beij_jb29);
        items.add(R.mipmap.beij_jb30);
        items.add(R.mipmap.beij_jb31);
        items.add(R.mipmap.beij_jb32);


        ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), items);
        log_gridview.setAdapter(adapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.cb.log_sheji");
                // Tapping position 0 sends R.mipmap.beij_jb1 as the boxed Integer under obj.
                // Integer is Serializable, so the cast holds for every entry.
                intent.putExtra("obj", (Serializable) items.get(position));
                intent.putExtra("type", "int2");
                // The broadcast is sent first and then the activity finishes, so the picker closes
                // right after the selection is sent.
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }
        });
    }

}
