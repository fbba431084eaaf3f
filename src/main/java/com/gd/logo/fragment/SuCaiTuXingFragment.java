/*
 * Follows the same grid-and-broadcast flow as the other image grid fragments, using a nine-entry
 * list. Tapping a cell broadcasts that entry's resource id with type "int" and then finishes the
 * host activity.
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

public class SuCaiTuXingFragment extends BaseFragment {

    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected int getLayoutId() {
        return R.layout.log_sucai2_gridview;
    }

    @Override
    protected void initData() {
        // Nine entries, so click positions run from 0 to 8. Position 0 sends R.mipmap.tu1 and
        // position 8 sends R.mipmap.tu9.
        final List<Object> images = new ArrayList<Object>();
        images.add(R.mipmap.tu1);
        images.add(R.mipmap.tu2);
        images.add(R.mipmap.tu3);
        images.add(R.mipmap.tu4);
        images.add(R.mipmap.tu5);
        images.add(R.mipmap.tu6);
        images.add(R.mipmap.tu7);
        images.add(R.mipmap.tu8);
        images.add(R.mipmap.tu9);

        ImageGridAdapter imageAdapter = new ImageGridAdapter(getActivity(), images);
        log_gridview.setAdapter(imageAdapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.cb.log_sheji");
                // The listener and the adapter share this list, so the index is the tapped cell's
                // own.
                intent.putExtra("obj", (Serializable) images.get(position));
                intent.putExtra("type", "int");
                getActivity().sendBroadcast(intent);

                // The broadcast is asynchronous, so receivers run independently of this activity's
                // lifetime once it finishes.
                getActivity().finish();
            }
        });
    }

}
