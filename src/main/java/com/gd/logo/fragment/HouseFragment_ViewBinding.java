/*
 * Assigns HouseFragment's two Banner fields and two HorizontalListView fields from the root view
 * by id. Each lookup throws if the view is missing or of the wrong type.
 */
package com.gd.logo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.gd.logo.view.HorizontalListView;
import com.youth.banner.Banner;

public class HouseFragment_ViewBinding implements Unbinder {

    public HouseFragment_ViewBinding(HouseFragment target, View source) {
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.horlistview_one = Utils.findRequiredViewAsType(source, R.id.horlistview_one, "field 'horlistview_one'", HorizontalListView.class);
        target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
        target.horlistview_two = Utils.findRequiredViewAsType(source, R.id.horlistview_two, "field 'horlistview_two'", HorizontalListView.class);
    }

    /**
     * Nothing is released, and the fragment keeps all four references.
     */
    @Override
    public void unbind() {

    }
}
