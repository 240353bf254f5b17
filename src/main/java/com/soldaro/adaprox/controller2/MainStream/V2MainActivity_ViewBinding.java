/*
 * Connects V2MainActivity's @BindView fields to their views: each id is looked up under a root
 * view and checked against the field's type, and unbind later sets every bound field back to null.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BottomNavigationBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class V2MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, which is how a second unbind call is detected.
   */
  private V2MainActivity target;

  @UiThread
  public V2MainActivity_ViewBinding(V2MainActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds the views once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2MainActivity_ViewBinding(V2MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the layout or its
    // view is of the wrong type.
    target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v2_main_activity_pull_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.v2_main_activity_device_recyclerview, "field 'deviceRecyclerView'", SwipeRecyclerView.class);
    target.editImageView = Utils.findRequiredViewAsType(source, R.id.v2_main_activity_edit_imageview, "field 'editImageView'", ImageView.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.v2_main_activity_add_imageview, "field 'addImageView'", ImageView.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.v2_main_activity_bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.v2_main_activity_login_textview, "field 'loginText'", TextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.v2_main_activity_user_name_text, "field 'userNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2MainActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.pullRefreshLayout = null;
    target.deviceRecyclerView = null;
    target.editImageView = null;
    target.addImageView = null;
    target.bottomNavigationBar = null;
    target.loginText = null;
    target.userNameText = null;
  }
}
