/*
 * Looks up the required log_gridview GridView in the root view and stores it in
 * BeiJingZhuangShiFragment. unbind leaves that reference in place.
 */
package com.gd.logo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class BeiJingZhuangShiFragment_ViewBinding implements Unbinder {

    public BeiJingZhuangShiFragment_ViewBinding(BeiJingZhuangShiFragment target, View source) {
        target.log_gridview = Utils.findRequiredViewAsType(source, R.id.log_gridview, "field 'log_gridview'", GridView.class);
    }

    @Override
    public void unbind() {

    }
}
