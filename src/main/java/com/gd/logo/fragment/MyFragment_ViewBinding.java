/*
 * Fills MyFragment's six row fields from the inflated layout by ID, and each lookup throws if its
 * ID is missing. No click handling is wired here, because MyFragment registers its own listener.
 */
package com.gd.logo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment_ViewBinding(MyFragment target, View view) {
    target.my_zhizuo = Utils.findRequiredView(view, R.id.my_zhizuo, "field 'my_zhizuo'");
    target.my_sc = Utils.findRequiredView(view, R.id.my_sc, "field 'my_sc'");
    target.my_jy = Utils.findRequiredView(view, R.id.my_jy, "field 'my_jy'");
    target.my_ys = Utils.findRequiredView(view, R.id.my_ys, "field 'my_ys'");
    target.my_gy = Utils.findRequiredView(view, R.id.my_gy, "field 'my_gy'");
    target.my_xy = Utils.findRequiredView(view, R.id.my_xy, "field 'my_xy'");
  }

  @Override
  public void unbind() {
  }
}
