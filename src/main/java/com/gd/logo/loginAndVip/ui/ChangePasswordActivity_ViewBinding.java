/*
 * Binding helper for ChangePasswordActivity: the constructor finds the top bar and the three
 * password fields by id and assigns them to the activity's fields, then sends debounced clicks on
 * the edit button to editAction. Every lookup is required, so a layout missing one of these ids
 * fails when the binding is built.
 */
package com.gd.logo.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        target.topBar= Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.password=Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
        target.password1=Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'password1'", EditText.class);
        target.password2=Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'password2'", EditText.class);
        View view;
        // The single view variable holds each click target in turn; here only the edit button gets
        // a listener.
        view = Utils.findRequiredView(source, R.id.edit, "method 'editAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editAction(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
