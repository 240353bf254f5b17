/*
 * Fills and clears the four view fields of V3VerificationFragment for ButterKnife.bind, looking up
 * each one by id in the inflated view and casting it to its field type.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V3VerificationFragment_ViewBinding implements Unbinder {
  private V3VerificationFragment target;

  @UiThread
  public V3VerificationFragment_ViewBinding(V3VerificationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if an id is missing or the
    // view has the wrong type, so a layout change shows up at bind time.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.login_verification_pinview, "field 'pinView'", PinView.class);
    target.resendText = Utils.findRequiredViewAsType(source, R.id.login_verification_resend, "field 'resendText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.login_verification_email_address, "field 'addressText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.login_verification_header, "field 'header'", HeaderBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3VerificationFragment target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment keeps no stale references after its
    // view goes away.
    target.pinView = null;
    target.resendText = null;
    target.addressText = null;
    target.header = null;
  }
}
