/*
 * Connects ChangePasswordActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it into the activity's fields and routes clicks on the edit button to
 * editAction through a debounced listener. unbind reverses this and works only once per binding; a
 * second call throws.
 */
package com.gd.logo.loginAndVip;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this button.
   */
  private View editView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
    target.password1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'password2'", EditText.class);
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a layout without the edit button fails when the screen binds rather than on a click.
    view = Utils.findRequiredView(source, R.id.edit, "method 'editAction'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing target right after this check marks the binding as spent, which is what makes a
    // repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.password = null;
    target.password1 = null;
    target.password2 = null;

    editView.setOnClickListener(null);
    editView = null;
  }
}
