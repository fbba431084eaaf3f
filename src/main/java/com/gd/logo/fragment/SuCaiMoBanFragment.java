/*
 * Presents ten fixed image resources, su2 through su11, in a grid built from the shared layout.
 * Choosing a cell sends that resource ID out by broadcast and closes the host activity.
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

public class SuCaiMoBanFragment extends BaseFragment {

    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected void initView() {
        final List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.su2);
        images.add(R.mipmap.su3);
        images.add(R.mipmap.su4);
        images.add(R.mipmap.su5);
        images.add(R.mipmap.su6);
        images.add(R.mipmap.su7);
        images.add(R.mipmap.su8);
        images.add(R.mipmap.su9);
        images.add(R.mipmap.su10);
        images.add(R.mipmap.su11);
        // The adapter receives the same list the handler indexes, so a grid position maps straight
        // to a resource; for example, position 3 gives su5.
        ImageGridAdapter adapter = new ImageGridAdapter(getActivity(), images);
        log_gridview.setAdapter(adapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hand the picked image resource back to the design screen and close the picker
                Intent intent = new Intent("com.cb.log_sheji");
                // "obj" holds the resource ID as an Integer, and "type" is a fixed string tag sent
                // with every pick.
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
