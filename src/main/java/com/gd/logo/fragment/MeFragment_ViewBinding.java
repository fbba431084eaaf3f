/*
 * Connects MeFragment to its inflated layout. It looks up the top bar and the four clickable rows
 * by ID, and gives each row a debouncing listener that passes the clicked view on to onViewClick.
 */
package com.gd.logo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * target is final because the anonymous listeners capture it. Each required lookup throws if its
   * ID is absent from view, and the quoted text names the field or method in that error.
   */
  public MeFragment_ViewBinding(final MeFragment target, View view) {
    target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.feedback, "method 'onViewClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.policy, "method 'onViewClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.userRule, "method 'onViewClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.about, "method 'onViewClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
