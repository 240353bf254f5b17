/*
 * A four-tab bottom bar with control, scheduler, timer and settings tabs, each made of an icon, a
 * label and an invisible button view. The attribute-set constructor inflates and binds the layout,
 * then highlights the tab chosen by styled attribute 1 through select. It also sets the divider
 * and copies the bar's background color to the window's system navigation bar. Callers move the
 * highlight later with select and reach the parts through the getters.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

/**
 *  {@link DeviceBottomNavigationBar} implements a bottom navigation bar used to put in features for each device.
 *
 *  Styled attribute 0 controls whether the top divider of the bar is visible,
 *  styled attribute 1 selects the highlighted item.
 */
public class DeviceBottomNavigationBar extends ConstraintLayout {

    /**
     Possible Items that could be selected Status.
     */
    public enum SelectedIcon {
        CONTROL, SCHEDULER, TIMER, SETTINGS;
    }

    @BindView(R.id.device_bottom_navigation_bar_divider)
    View divider;
    @BindView(R.id.device_bottom_navigation_bar_control_icon)
    ImageView controlIcon;
    @BindView(R.id.device_bottom_navigation_bar_scheduler_icon)
    ImageView schedulerIcon;
    @BindView(R.id.device_bottom_navigation_bar_timer_icon)
    ImageView timerIcon;
    @BindView(R.id.device_bottom_navigation_bar_setting_icon)
    ImageView settingIcon;

    @BindView(R.id.device_bottom_navigation_bar_control_text)
    TextView controlText;
    @BindView(R.id.device_bottom_navigation_bar_scheduler_text)
    TextView schedulerText;
    @BindView(R.id.device_bottom_navigation_bar_timer_text)
    TextView timerText;
    @BindView(R.id.device_bottom_navigation_bar_setting_text)
    TextView settingText;

    @BindView(R.id.device_bottom_navigation_bar_layout)
    ConstraintLayout layout;

    @BindView(R.id.device_bottom_navigation_bar_control_invisible_button)
    View controlInvisibleButton;
    @BindView(R.id.device_bottom_navigation_bar_scheduler_invisible_button)
    View schedulerInvisibleButton;
    @BindView(R.id.device_bottom_navigation_bar_timer_invisible_button)
    View timerInvisibleButton;
    @BindView(R.id.device_bottom_navigation_bar_setting_invisible_button)
    View settingInvisibleButton;

    /**
     * select uses this to resolve theme colors; the attribute-set constructor assigns it.
     */
    Context context;

    public DeviceBottomNavigationBar(Context context) {
        super(context);
    }

    public DeviceBottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // attachToRoot true makes the layout's views children of this bar, and ButterKnife.bind
        // then searches them for the bound ids.
        LayoutInflater.from(context).inflate(R.layout.device_bottom_navigation_bar, this, true);
        ButterKnife.bind(this);

        Resources.Theme theme = context.getTheme();
        TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.DeviceBottomNavigationBar, 0, 0);
        try {

            // The integer at index 1 is an ordinal: absent gives 0 (CONTROL), and 2 gives TIMER.
            // It must lie between 0 and 3 to index values().
            select(SelectedIcon.values()[ta.getInt(1, 0)]);

            // The divider is shown unless the flag is false. The following call needs an Activity
            // context and a ColorDrawable background, or its casts throw.
            divider.setVisibility(ta.getBoolean(0, true) ? VISIBLE : INVISIBLE);
            ((Activity) context).getWindow().setNavigationBarColor(((ColorDrawable) layout.getBackground()).getColor());

        } finally {
            ta.recycle();
        }

    }

    public View getDivider() {
        return divider;
    }

    /**
     * Each of the four icon-and-label pairs is tinted with the main color when it matches
     * selectedIcon and with the unselected color otherwise, so exactly one tab is highlighted. For
     * select(SCHEDULER), the scheduler icon and text get v2_mainColor1, while control, timer and
     * settings get v2_unselectedIconColor. selectedIcon must not be null, because equals is called
     * on it.
     */
    public void select(SelectedIcon selectedIcon) {

        controlIcon.setColorFilter(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.CONTROL) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
        controlText.setTextColor(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.CONTROL) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));

        schedulerIcon.setColorFilter(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.SCHEDULER) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
        schedulerText.setTextColor(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.SCHEDULER) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));

        timerIcon.setColorFilter(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.TIMER) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
        timerText.setTextColor(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.TIMER) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));

        settingIcon.setColorFilter(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.SETTINGS) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
        settingText.setTextColor(Utils.getColorFromAttr(context, selectedIcon.equals(SelectedIcon.SETTINGS) ? R.attr.v2_mainColor1 : R.attr.v2_unselectedIconColor));
    }

    /**
     * The getters return the bound views themselves, so changes made through them show on the bar
     * directly. A later select call overrides any tint set on the icons or labels.
     */
    public ImageView getControlIcon() {
        return controlIcon;
    }

    public ImageView getSchedulerIcon() {
        return schedulerIcon;
    }

    public ImageView getTimerIcon() {
        return timerIcon;
    }

    public ImageView getSettingIcon() {
        return settingIcon;
    }

    public TextView getControlText() {
        return controlText;
    }

    public TextView getSchedulerText() {
        return schedulerText;
    }

    public TextView getTimerText() {
        return timerText;
    }

    public TextView getSettingText() {
        return settingText;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    /**
     * The invisible button views have no behavior attached in this class; callers receive them
     * through these getters.
     */
    public View getControlInvisibleButton() {
        return controlInvisibleButton;
    }

    public View getSchedulerInvisibleButton() {
        return schedulerInvisibleButton;
    }

    public View getTimerInvisibleButton() {
        return timerInvisibleButton;
    }

    public View getSettingInvisibleButton() {
        return settingInvisibleButton;
    }
}
