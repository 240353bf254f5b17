/*
 * A two-item bottom bar whose home and user icons are tinted to show which one is selected, with a
 * top divider that can be hidden. The attribute-set constructor inflates the layout, binds the
 * views through ButterKnife, applies the styled attributes and copies the bar's background color
 * onto the window's system navigation bar. selectHome and selectUser later swap the highlight.
 * Each call resolves its tints from theme attributes through Utils.getColorFromAttr, so the colors
 * follow the current theme.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

/**
 {@link BottomNavigationBar} implements a bottom navigation bar used for home or user functions.

 Styled attribute 0 controls whether the top divider of the bar is visible,
 styled attribute 1 selects the highlighted item.
 */

public class BottomNavigationBar extends ConstraintLayout {

    /**
     Possible Items that could be selected Status.
     */
    public enum SelectedIcon {
        HOME, USER;
    }

    @BindView(R.id.bottom_navigation_bar_divider)
    View divider;
    @BindView(R.id.bottom_navigation_bar_home_icon)
    ImageView homeIcon;
    @BindView(R.id.bottom_navigation_bar_user_icon)
    ImageView userIcon;
    @BindView(R.id.bottom_navigation_bar_layout)
    ConstraintLayout layout;

    /**
     * Kept for the tint lookups in selectHome and selectUser; both constructors set it.
     */
    Context context;

    public BottomNavigationBar(Context context) {
        super(context);
        this.context = context;
        // attachToRoot true adds the inflated layout as children of this view. ButterKnife.bind
        // must come after it, since it looks up the @BindView ids among those children.
        LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, true);
        ButterKnife.bind(this);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, true);
        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.BottomNavigationBar, 0, 0);
        try {

            // Index 1 picks the enum by ordinal and defaults to 0 (HOME) when absent; a value of 1
            // gives USER. The value must stay within the two constants, or the values() lookup
            // goes out of range.
            switch (SelectedIcon.values()[ta.getInt(1, 0)]) {
                case HOME: {
                    homeIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
                    userIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_unselectedIconColor));
                    break;
                }
                case USER: {
                    homeIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_unselectedIconColor));
                    userIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
                    break;
                }
            }

            // When the divider flag is absent it defaults to true (shown); INVISIBLE hides the
            // divider but keeps its space. The next line needs an Activity context and a
            // ColorDrawable background on layout, otherwise its casts throw.
            divider.setVisibility(ta.getBoolean(0, true) ? VISIBLE : INVISIBLE);
            ((Activity) context).getWindow().setNavigationBarColor(((ColorDrawable) layout.getBackground()).getColor());

        } finally {
            ta.recycle();
        }
    }


    public View getDivider() {
        return divider;
    }

    public ImageView getHomeIcon() {
        return homeIcon;
    }

    public ImageView getUserIcon() {
        return userIcon;
    }

    public void selectHome(){
        homeIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
        userIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_unselectedIconColor));
    }

    public void selectUser(){
        homeIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_unselectedIconColor));
        userIcon.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
    }
}
