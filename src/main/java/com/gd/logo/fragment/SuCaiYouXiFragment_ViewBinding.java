/*
 * Assigns the GridView found by id log_gridview to the fragment. A missing view throws at bind
 * time, and unbind does nothing.
 */
package com.gd.logo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class SuCaiYouXiFragment_ViewBinding implements Unbinder {
  public SuCaiYouXiFragment_ViewBinding(SuCaiYouXiFragment target, View source) {
    target.log_gridview = Utils.findRequiredViewAsType(source, R.id.log_gridview, "field 'log_gridview'", GridView.class);
  }

  @Override
  public void unbind() {
  }
}
