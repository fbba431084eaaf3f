/*
 * Binds LoginActivity's top bar and two input fields from the inflated layout. It wires the login,
 * register and user-rule views to the single loginAction handler, which tells them apart by view
 * id. Each clickable view is kept in its own field so unbind can detach its listener. unbind also
 * nulls the activity's bound fields and throws if called a second time.
 */
package com.gd.logo.loginAndVip;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * loginView, registerView and userRuleView are held only for unbind.
   */
  private View loginView;

  private View registerView;

  private View userRuleView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'loginAction'");
    loginView = view;
    // The debounced listener ignores further taps until the main thread has handled the current
    // one, so a double tap runs loginAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'loginAction'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userRule, "method 'loginAction'");
    userRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the method clear the activity's
    // fields after the binding is already marked as unbound.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.account = null;
    target.password = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    userRuleView.setOnClickListener(null);
    userRuleView = null;
  }
}
