/*
 * Binds UserActivity's top bar and five text views from the inflated layout. It routes taps on the
 * continueVip, changePassword and loginOut views to btnClick, which branches on view id.
 * continueVip is both a field and a click target, so it is looked up once and then cast into the
 * field. unbind clears every field and listener and throws if the binding was already cleared.
 */
package com.gd.logo.loginAndVip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View continueVipView;

  private View changePasswordView;

  private View loginOutView;

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.vipState = Utils.findRequiredViewAsType(source, R.id.vipState, "field 'vipState'", TextView.class);
    target.vipType = Utils.findRequiredViewAsType(source, R.id.vipType, "field 'vipType'", TextView.class);
    target.vipAvailableDays = Utils.findRequiredViewAsType(source, R.id.vipAvailableDays, "field 'vipAvailableDays'", TextView.class);
    // Looking up continueVip with findRequiredView and then castView uses one lookup for both the
    // field assignment and the listener. The description names both uses, so an error for a
    // missing id mentions each of them.
    view = Utils.findRequiredView(source, R.id.continueVip, "field 'continueVip' and method 'btnClick'");
    target.continueVip = Utils.castView(view, R.id.continueVip, "field 'continueVip'", TextView.class);
    continueVipView = view;
    // The debounced listeners ignore further taps until the main thread has handled the current
    // one, so a double tap on logout or renew runs btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePassword, "method 'btnClick'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOut, "method 'btnClick'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // The null check makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.username = null;
    target.nick = null;
    target.vipState = null;
    target.vipType = null;
    target.vipAvailableDays = null;
    // continueVip is nulled like the other fields, while its listener is removed through
    // continueVipView below.
    target.continueVip = null;

    continueVipView.setOnClickListener(null);
    continueVipView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
