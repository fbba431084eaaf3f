/*
 * Looks up the top bar and the progress web view by their ids in the given root view and assigns
 * them to the web activity's fields.
 */
package com.gd.logo.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;
import com.gd.logo.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity_ViewBinding(WebActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // findRequiredViewAsType fails if the view is absent or is not a ProgressWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
  }
}
