/*
 * Butter Knife binding that sets WebPopup's header and web view fields from the popup view and
 * sets them back to null on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class WebPopup_ViewBinding implements Unbinder {
  private WebPopup target;

  public WebPopup_ViewBinding(WebPopup target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type makes the constructor fail.
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.web_pop_up_header, "field 'headerBlock'", HeaderBlock.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_pop_up_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebPopup target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBlock = null;
    target.webView = null;
  }
}
