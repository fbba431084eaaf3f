/*
 * Looks up the GridView by ID in the inflated layout and stores it on SuCaiJiHeFragment, throwing
 * if the ID is missing or mistyped.
 */
package com.gd.logo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class SuCaiJiHeFragment_ViewBinding implements Unbinder {
  public SuCaiJiHeFragment_ViewBinding(SuCaiJiHeFragment target, View view) {
    target.log_gridview = Utils.findRequiredViewAsType(view, R.id.log_gridview, "field 'log_gridview'", GridView.class);
  }

  @Override
  public void unbind() {
  }
}
