/*
 * A round button built from a tinted background image, an icon, a label and a circular progress
 * view, configured from styled attributes. The attribute-set constructor inflates the layout and
 * binds the views. It then applies the text, icon drawable, colors and the choice between text and
 * icon. The getters hand each part to callers for later changes.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.CircularProgressView.CircularProgressView;
import com.soldaro.adaprox.controller2.R;

public class CircularButton extends ConstraintLayout {

    @BindView(R.id.circular_button_background)
    ImageView backgroundImageView;
    @BindView(R.id.circular_button_icon)
    ImageView icon;
    @BindView(R.id.circular_button_text)
    TextView text;
    @BindView(R.id.circular_button_progress_bar)
    CircularProgressView circularProgressView;

    public CircularButton(Context context) {
        super(context);
    }

    public CircularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_circlular_button,
                this, true);
        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.CircularButton, 0, 0);
        try {

            // Index 4 is the label. When it is absent, getString returns null and the TextView
            // shows no text.
            text.setText(ta.getString(4));

            // 어떤 값을 앱 내에서 사용하지 않는 경우 기본값이 -9999가 된다.
            int textColor = ta.getColor(5, -9999);
            int iconColor = ta.getColor(1, -9999);
            int backgroundColor = ta.getColor(0, -9999);
            Drawable drawable = ta.getDrawable(2);

            // Without a drawable in index 2, the icon keeps whatever the layout supplied.
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }

            if (iconColor != -9999) {
                icon.setColorFilter(iconColor);
            }

            if (textColor != -9999) {
                text.setTextColor(textColor);
            }

            if (backgroundColor != -9999) {
                // SRC_IN keeps the background image's alpha and replaces its colors, so the shape
                // stays and only its fill changes.
                backgroundImageView.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
            }

            // Index 6 toggles between label and icon. True shows the text and hides the icon, and
            // the default false does the reverse; INVISIBLE keeps both views in the layout.
            text.setVisibility(ta.getBoolean(6, false) ?
                    VISIBLE : INVISIBLE);
            icon.setVisibility(ta.getBoolean(6, false) ?
                    INVISIBLE : VISIBLE);
        } finally {
            ta.recycle();
        }
    }

    public ImageView getBackgroundImageView() { return backgroundImageView; }
    public ImageView getIcon() { return icon; }
    public TextView getText() { return text; }
    public CircularProgressView getCircularProgressView() {
        return circularProgressView;
    }
}
