/*
 * Finds the GridView with id log_gridview in the inflated view and assigns it to the fragment
 * field. A missing or wrongly typed view throws.
 */
package com.gd.logo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class SuCaiTuBiaoFragment_ViewBinding implements Unbinder {
  public SuCaiTuBiaoFragment_ViewBinding(SuCaiTuBiaoFragment target, View source) {
    target.log_gridview = Utils.findRequiredViewAsType(source, R.id.log_gridview, "field 'log_gridview'", GridView.class);
  }

  @Override
  public void unbind() {
  }
}
