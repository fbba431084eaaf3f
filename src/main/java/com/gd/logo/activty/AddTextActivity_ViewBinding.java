/*
 * Attaches the three views of the text-entry screen to the activity's fields by id. A lookup fails
 * with the quoted field name if the layout lacks that id, and unbind releases nothing.
 */
package com.gd.logo.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddTextActivity_ViewBinding implements Unbinder {
    public AddTextActivity_ViewBinding(AddTextActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", TextView.class);
        target.colorView = Utils.findRequiredView(source, R.id.colorView, "field 'colorView'");
    }

    @Override
    public void unbind() {
    }
}
