/*
 * Presents twenty-one mipmap images in a grid. On a tap it broadcasts the selected resource id
 * with type "int" and then finishes the host activity. The list built in initData serves both the
 * adapter and the click handler, which indexes it by grid position.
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

public class SuCaiZhiWuFragment extends BaseFragment {

    /**
     * Bound from R.id.log_gridview by the view binding. It is null until then, and initData uses
     * it without a check.
     */
    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected int getLayoutId() {
        return R.layout.log_sucai2_gridview;
    }

    @Override
    protected void initData() {
        // Twenty-one entries in numeric order, so position p sends R.mipmap.shu(p+1): position 0
        // is shu1 and position 20 is shu21.
        final List<Object> images = new ArrayList<Object>();
        images.add(R.mipmap.shu1);
        images.add(R.mipmap.shu2);
        images.add(R.mipmap.shu3);
        images.add(R.mipmap.shu4);
        images.add(R.mipmap.shu5);
        images.add(R.mipmap.shu6);
        images.add(R.mipmap.shu7);
        images.add(R.mipmap.shu8);
        images.add(R.mipmap.shu9);
        images.add(R.mipmap.shu10);
        images.add(R.mipmap.shu11);
        images.add(R.mipmap.shu12);
        images.add(R.mipmap.shu13);
        images.add(R.mipmap.shu14);
        images.add(R.mipmap.shu15);
        images.add(R.mipmap.shu16);
        images.add(R.mipmap.shu17);
        images.add(R.mipmap.shu18);
        images.add(R.mipmap.shu19);
        images.add(R.mipmap.shu20);
        images.add(R.mipmap.shu21);

        ImageGridAdapter imageAdapter = new ImageGridAdapter(getActivity(), images);
        log_gridview.setAdapter(imageAdapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.cb.log_sheji");
                // The boxed Integer id is passed as a Serializable, and the receiver gets it back
                // as that object.
                intent.putExtra("obj", (Serializable) images.get(position));
                intent.putExtra("type", "int");
                getActivity().sendBroadcast(intent);

                getActivity().finish();
            }
        });
    }

}
