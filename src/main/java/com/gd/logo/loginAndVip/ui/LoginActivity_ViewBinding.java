/*
 * Binding helper that wires LoginActivity's views: the constructor looks up the top bar, both text
 * fields and the agreement image by id and assigns them to the activity's fields. It then routes
 * clicks on four views to loginAction. Each lookup is required, so a layout missing one of these
 * ids fails when the binding is built rather than later.
 */
package com.gd.logo.loginAndVip.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class LoginActivity_ViewBinding implements Unbinder {

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.topBar= Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.account=Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
        target.password=Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'password'", EditText.class);
        target.agree=Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login, "method 'loginAction'");
        // The debouncing listener filters out rapid repeated taps, which helps stop a double tap
        // on login from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginAction(v);
            }
        });
        // The two policy links and the agreement row share the same handler; loginAction tells
        // them apart by view id, so each of these ids must appear in its switch.
        view = Utils.findRequiredView(source, R.id.userRule, "method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privateRule, "method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginAction(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreeLayout, "method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginAction(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
