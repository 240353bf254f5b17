/*
 * Assigns HeaderBlock's ten view fields by looking up each id in a source view, and sets them back
 * to null on unbind. HeaderBlock's constructors call ButterKnife.bind(this) after inflating
 * module_header_bar, and that call reaches this class, so all ten ids must be in that layout. The
 * target field is the bound state: it is set while bound and null once unbound.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class HeaderBlock_ViewBinding implements Unbinder {
  private HeaderBlock target;

  /**
   * The block is both target and source, because its layout is inflated into itself.
   */
  public HeaderBlock_ViewBinding(HeaderBlock target) {
    this(target, target);
  }

  public HeaderBlock_ViewBinding(HeaderBlock target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or its view is not the requested type, and the
    // quoted field name appears in that error.
    target.leftChevron = Utils.findRequiredViewAsType(source, R.id.my_header_left_chevron, "field 'leftChevron'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.my_header_right_icon, "field 'rightIcon'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.my_header_leftright_textview, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.my_header_leftleft_textview, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.my_header_center_textview, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.my_header_right_textview, "field 'textView4'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.my_header_constraint_layout, "field 'layout'", ConstraintLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.my_header_left_icon, "field 'leftIcon'", ImageView.class);
    // The two spacer views only have to exist, so any View type is accepted for them.
    target.leftInvisibleView = Utils.findRequiredView(source, R.id.my_header_left_invisible_view, "field 'leftInvisibleView'");
    target.rightInvisibleView = Utils.findRequiredView(source, R.id.my_header_right_invisible_view, "field 'rightInvisibleView'");
  }

  @Override
  public void unbind() {
    HeaderBlock target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftChevron = null;
    target.rightIcon = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.layout = null;
    target.leftIcon = null;
    target.leftInvisibleView = null;
    target.rightInvisibleView = null;
  }
}
