/*
 * Binds MyZhiZuoActivity's back button and grid: the constructor finds both required views by id
 * in the given root and assigns them to the activity's fields. unbind is empty.
 */
package com.gd.logo.activty;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.logo.R;

public class MyZhiZuoActivity_ViewBinding implements Unbinder {
  public MyZhiZuoActivity_ViewBinding(MyZhiZuoActivity target, View source) {
    target.log_back = Utils.findRequiredViewAsType(source, R.id.log_back, "field 'log_back'", ImageView.class);
    target.my_zhizuo = Utils.findRequiredViewAsType(source, R.id.my_zhizuo, "field 'my_zhizuo'", GridView.class);
  }

  @Override
  public void unbind() {
  }
}
