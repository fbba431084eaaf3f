/*
 * Shows a fixed grid of image resources as a picker. A tap broadcasts the chosen resource ID under
 * an action string and closes the hosting activity, so the choice leaves this screen only through
 * that broadcast.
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

import java.util.ArrayList;
import java.util.List;

public class SuCaiDongWuFragment extends BaseFragment {

    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected void initView() {
        // List order is grid order, and the click handler indexes this same list by position.
        // dongwu_10 sits last, so position 9 yields dongwu_11 and position 15 yields dongwu_10.
        final List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.dongwu_1);
        images.add(R.mipmap.dongwu_2);
        images.add(R.mipmap.dongwu_3);
        images.add(R.mipmap.dongwu_4);
        images.add(R.mipmap.dongwu_5);
        images.add(R.mipmap.dongwu_6);
        images.add(R.mipmap.dongwu_7);
        images.add(R.mipmap.dongwu_8);
        images.add(R.mipmap.dongwu_9);
        images.add(R.mipmap.dongwu_11);
        images.add(R.mipmap.dongwu_12);
        images.add(R.mipmap.dongwu_13);
        images.add(R.mipmap.dongwu_14);
        images.add(R.mipmap.dongwu_15);
        images.add(R.mipmap.dongwu_16);
        images.add(R.mipmap.dongwu_10);

        ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), images);
        log_gridview.setAdapter(adapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hand the picked image resource back to the design screen and close the picker
                Intent intent = new Intent("com.cb.log_sheji");
                // The boxed Integer matches putExtra's Serializable overload rather than the int
                // one, since Java prefers overloads that need no unboxing. "type" carries the tag
                // "int" alongside it.
                intent.putExtra("obj", images.get(position));
                intent.putExtra("type", "int");
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.log_sucai2_gridview;
    }
}
