/*
 * Binds BeiJingJianBianFragment's log_gridview field to the GridView with that id in the root
 * view, throwing if the view is absent or of another type.
 */
package com.gd.logo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class BeiJingJianBianFragment_ViewBinding implements Unbinder {

    public BeiJingJianBianFragment_ViewBinding(BeiJingJianBianFragment target, View source) {
        target.log_gridview = Utils.findRequiredViewAsType(source, R.id.log_gridview, "field 'log_gridview'", GridView.class);
    }

    @Override
    public void unbind() {

    }
}
