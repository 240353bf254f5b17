/*
 * An ImageView subclass that adds nothing: both constructors pass straight through, and the second
 * allows use from XML layouts.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
