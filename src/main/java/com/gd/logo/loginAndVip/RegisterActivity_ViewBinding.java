/*
 * Attaches RegisterActivity to its layout. Four required views are looked up by id and cast into
 * the activity's fields, and the register and user-rule views both forward taps to registerAction
 * through debounced listeners. The two clickable views are kept in fields so unbind can remove
 * their listeners. unbind also clears the activity's fields and throws if the binding was already
 * cleared.
 */
package com.gd.logo.loginAndVip;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerView;

  private View userRuleView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time with the quoted field
    // description, so layout changes show up when the screen opens rather than on first use.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'registerAction'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userRule, "method 'registerAction'");
    userRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.account = null;
    target.password = null;
    target.password1 = null;

    registerView.setOnClickListener(null);
    registerView = null;
    userRuleView.setOnClickListener(null);
    userRuleView = null;
  }
}
