/*
 * Password field with an eye icon that toggles between plain and masked text. The constructor
 * inflates the module layout, binds its three views, reads the two eye colors and the initial show
 * state from XML, and then sets a click listener on the icon. showPassword and hidePassword each
 * update the icon, its tint, the text transformation and the shared show flag, which the listener
 * reads to decide which of the two to call next.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldaro.adaprox.controller2.R;

public class PasswordInputter extends ConstraintLayout {

  @BindView(R.id.password_inputter_show_hide_imageview)
  ImageView showHideImageView;
  @BindView(R.id.password_inputter_textInputEditText)
  TextInputEditText inputter;
  @BindView(R.id.password_inputter_textInputLayout)
  TextInputLayout textInputLayout;
  /**
   * -9999 marks that no color was given in XML, in which case no tint from this attribute is
   * applied.
   */
  int showColor = -9999, hideColor = -9999;
  /**
   * The true initializer is replaced in the constructor by attribute index 2, which defaults to
   * false, so the field starts masked unless the XML says otherwise.
   */
  boolean show = true;

  public PasswordInputter(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.module_password_inputter, this, true);
    // The views must be bound before the attributes are applied below, since showPassword and
    // hidePassword use showHideImageView and inputter.
    ButterKnife.bind(this);

    final TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.PasswordInputter,
        0, 0);

    try {
      showColor = a.getColor(1, -9999);
      hideColor = a.getColor(0, -9999);
      show = a.getBoolean(2, false);

      if (show) {
        showPassword();
      } else {
        hidePassword();
      }

      // Set listener for hide / show
      showHideImageView.setOnClickListener(v -> {
        if (show) {
          hidePassword();
        } else {
          showPassword();
        }
      });
    } finally {
      a.recycle();
    }
  }

  public ImageView getShowHideImageView() {
    return showHideImageView;
  }

  public TextInputEditText getInputter() {
    return inputter;
  }

  public TextInputLayout getTextInputLayout() {
    return textInputLayout;
  }

  public void showPassword() {
    showHideImageView.setImageDrawable(getContext().getDrawable(R.drawable.eye_opened_icon));
    if (showColor != -9999) {
      showHideImageView.setColorFilter(showColor, PorterDuff.Mode.SRC_IN);
    } else {
      // Without a show color, any earlier tint from hidePassword is removed.
      showHideImageView.clearColorFilter();
    }
    // A null transformation method displays the text as typed.
    inputter.setTransformationMethod(null);
    show = true;
  }

  public void hidePassword() {
    showHideImageView.setImageDrawable(getContext().getDrawable(R.drawable.eye_closed_icon));
    if (hideColor != -9999) {
      showHideImageView.setColorFilter(hideColor, PorterDuff.Mode.SRC_IN);
    }
    // Masks each character of the text with a dot.
    inputter.setTransformationMethod(new PasswordTransformationMethod());
    show = false;
  }

  public void setHint(String hint) {
    textInputLayout.setHint(hint);
  }
}
