/*
 * Shows a one-column list of courses parsed from a bundled JSON asset and opens a web page for the
 * tapped course. initData wires up the RecyclerView and adapter and then calls loadCourses, which
 * gives each course a rotating cover image and fills the adapter. openCourse reads the tapped item
 * back from that adapter.
 */
package com.gd.logo.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gd.logo.R;
import com.gd.logo.activty.WebActivity;
import com.gd.logo.adapter.CourseAdapter;
import com.gd.logo.base.BaseFragment;
import com.gd.logo.decoration.SpaceItemDecoration;
import com.gd.logo.entity.CourseItemVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Tab2Fragment extends BaseFragment {

    private CourseAdapter adapter;

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        topBar.setTitle("图文教学");

        adapter = new CourseAdapter();
        // A span count of 1 makes the grid one column wide.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        list.addItemDecoration(new SpaceItemDecoration(1, 10, 10));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openCourse(quickAdapter, view, position));

        loadCourses();
    }

    private void openCourse(BaseQuickAdapter quickAdapter, View view, int position) {
        // Uses the adapter field rather than the quickAdapter argument. position indexes the list
        // that loadCourses set.
        CourseItemVO course = adapter.getItem( position);
        WebActivity.launch(getActivity(), course.getUrl(), course.getTitle());
    }

    private void loadCourses() {
        try {
            InputStream inputStream = getActivity().getAssets().open("imgtext.json");

            // The buffer is sized from available() and filled by one read, then decoded as UTF-8.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            // TypeToken keeps the generic element type, which Gson needs to build CourseItemVO
            // objects instead of maps.
            Type listType = new TypeToken<ArrayList<CourseItemVO>>() {
            }.getType();
            int[] imgIds = new int[]{R.mipmap.tuwen1,R.mipmap.tuwen2,R.mipmap.tuwen3,R.mipmap.tuwen4,R.mipmap.tuwen5,R.mipmap.tuwen6};
            int index = 0;
            List<CourseItemVO> items = new Gson().fromJson(json, listType);
            // cycle through the six cover images
            for (CourseItemVO item : items) {
                if(index > 5)
                {
                    // Resets 6 to 0. With eight items, the covers run tuwen1 through tuwen6 and
                    // then tuwen1 and tuwen2 again.
                    index = index % 6;
                }
                item.setImgId(imgIds[index++]);
            }
            adapter.setList(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
