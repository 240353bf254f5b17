/*
 * Fills the three bound fields of V3LoginMainFragment with views looked up by id in source, and
 * clears them again on unbind. findRequiredViewAsType fails if an id is absent or holds a view of
 * another type, and the quoted field name in its message shows which binding failed.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.soldaro.adaprox.controller2.R;

public class V3LoginMainFragment_ViewBinding implements Unbinder {
  private V3LoginMainFragment target;

  public V3LoginMainFragment_ViewBinding(V3LoginMainFragment target, View source) {
    this.target = target;

    target.registerText = Utils.findRequiredViewAsType(source, R.id.login_main_register, "field 'registerText'", TextView.class);
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_main_login, "field 'loginText'", TextView.class);
    target.kenBurnsView = Utils.findRequiredViewAsType(source, R.id.login_main_kenburns, "field 'kenBurnsView'", KenBurnsView.class);
  }

  @Override
  public void unbind() {
    V3LoginMainFragment target = this.target;
    // A binding can be released only once; a second unbind throws because target was already set
    // to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerText = null;
    target.loginText = null;
    target.kenBurnsView = null;
  }
}
