/*
 * Offers ten mipmap images in the shared grid layout. A tap broadcasts the chosen resource id on
 * the same action the other grid fragments use, then finishes the host activity.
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

public class SuCaiYouXiFragment extends BaseFragment {

    @BindView(R.id.log_gridview)
    GridView log_gridview;

    @Override
    protected int getLayoutId() {
        return R.layout.log_sucai2_gridview;
    }

    @Override
    protected void initData() {
        // Ten entries, giving positions 0 to 9. For example, tapping position 9 sends
        // R.mipmap.youxi10.
        final List<Object> images = new ArrayList<Object>();
        images.add(R.mipmap.youxi1);
        images.add(R.mipmap.youxi2);
        images.add(R.mipmap.youxi3);
        images.add(R.mipmap.youxi4);
        images.add(R.mipmap.youxi5);
        images.add(R.mipmap.youxi6);
        images.add(R.mipmap.youxi7);
        images.add(R.mipmap.youxi8);
        images.add(R.mipmap.youxi9);
        images.add(R.mipmap.youxi10);

        ImageGridAdapter imageAdapter = new ImageGridAdapter(getActivity(), images);
        log_gridview.setAdapter(imageAdapter);
        log_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent("com.cb.log_sheji");
                // The cast to Serializable works because each entry is a boxed Integer, and
                // putExtra then picks its Serializable overload.
                intent.putExtra("obj", (Serializable) images.get(position));
                intent.putExtra("type", "int");
                getActivity().sendBroadcast(intent);

                // Runs once the broadcast is queued, not once it has been handled.
                getActivity().finish();
            }
        });
    }

}
