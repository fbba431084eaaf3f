/*
 * Connects BeiJingChunSeFragment to its layout by looking up the log_gridview GridView in the
 * given root view.
 */
package com.gd.logo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class BeiJingChunSeFragment_ViewBinding implements Unbinder {

    public BeiJingChunSeFragment_ViewBinding(BeiJingChunSeFragment target, View source) {
        target.log_gridview = Utils.findRequiredViewAsType(source, R.id.log_gridview, "field 'log_gridview'", GridView.class);
    }

    /**
     * Nothing is released, and the fragment keeps its grid reference.
     */
    @Override
    public void unbind() {

    }
}
