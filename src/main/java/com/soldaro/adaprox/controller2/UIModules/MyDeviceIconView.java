/*
 * Image view that styles a device icon by connection status, picking a background drawable and an
 * icon tint for each ADCardStatus. A large or small drawable set is chosen by the isLargeIcon flag
 * read from XML, and group icons drop the background. setStatus remembers the last non-null status
 * so setIsGroup can reapply the look after the group flag changes. setIconAndBackgroundColor
 * bypasses the status rules and applies caller-chosen colors.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;

public class MyDeviceIconView extends ImageView {

  Context context;
  /**
   * Last non-null status passed to setStatus, reused by setIsGroup to redraw.
   */
  ADCardStatus status;
  boolean isGroup = false;
  boolean isLargeIcon = false;

  public MyDeviceIconView(Context context) {
    super(context);
    this.context = context;
    setStatus(ADCardStatus.DISCONNECTED);
  }

  public MyDeviceIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;

    // Load attributes
    final TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.MyDeviceIconView,
        0, 0);

    try {
      // Attribute index 1 is taken as an ordinal into ADCardStatus, so the enum's order must match
      // the XML values; an out-of-range number throws ArrayIndexOutOfBoundsException.
      status = ADCardStatus.values()[a.getInt(1, 1)];
      // Read before setStatus runs, so the matching large or small drawable set is used from the
      // start.
      isLargeIcon = a.getBoolean(0, false);
      setStatus(status);
    } finally {
      a.recycle();
    }
  }

  public void setStatus(ADCardStatus status) {
    // The null branch does not change this.status and does not apply the group check.
    if (status == null) { // Unexpected null status: fall back to the offline look
      setBackground(getContext().getDrawable(isLargeIcon ? R.drawable.v2_large_device_card_device_icon_bg_offline :
          R.drawable.v2_small_device_card_device_icon_bg_offline));
      setColorFilter(Color.parseColor("#A5ACB1"));
    } else {
      this.status = status;

      // NEGATIVE and UPGRADING share the "off" background with the v2_mainColor1 tint; CONNECTING
      // and DISCONNECTED share the offline background and the fixed hex tint.
      if (status.equals(ADCardStatus.NEGATIVE)) {
        setBackground(getContext().getDrawable(isLargeIcon ? R.drawable.v2_large_device_card_device_icon_bg_off :
            R.drawable.v2_small_device_card_device_icon_bg_off));
        setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
      } else if (status.equals(ADCardStatus.POSITIVE)) {
        setBackground(getContext().getDrawable(isLargeIcon ? R.drawable.v2_large_device_card_device_icon_bg_on :
            R.drawable.v2_small_device_card_device_icon_bg_on));
        setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
      } else if (status.equals(ADCardStatus.CONNECTING)) {
        setBackground(getContext().getDrawable(isLargeIcon ? R.drawable.v2_large_device_card_device_icon_bg_offline :
            R.drawable.v2_small_device_card_device_icon_bg_offline));
        setColorFilter(Color.parseColor("#A5ACB1")); // Connecting looks the same as disconnected
      } else if (status.equals(ADCardStatus.DISCONNECTED)) {
        setBackground(getContext().getDrawable(isLargeIcon ? R.drawable.v2_large_device_card_device_icon_bg_offline :
            R.drawable.v2_small_device_card_device_icon_bg_offline));
        setColorFilter(Color.parseColor("#A5ACB1"));
      } else if (status.equals(ADCardStatus.UPGRADING)) {
        setBackground(getContext().getDrawable(isLargeIcon ? R.drawable.v2_large_device_card_device_icon_bg_off :
            R.drawable.v2_small_device_card_device_icon_bg_off));
        setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
      }

      // Checked after each status branch, so a group icon keeps the status tint but has no
      // background at all.
      if (isGroup) {
        setBackground(null);
      }
    }
  }

  public void setIconAndBackgroundColor(int iconColorInt, int backgroundColorInt) {
    // Starts from the transparent background drawable, which is then tinted with the caller's
    // background color below.
    setBackground(getContext().getDrawable(R.drawable.v2_small_device_card_device_icon_bg_transparent));
    Drawable backgroundDrawable = getBackground();
    // ADD mode sums the filter color with the drawable's pixels, so over a transparent shape the
    // result takes on the given background color.
    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(backgroundColorInt, PorterDuff.Mode.ADD);
    backgroundDrawable.setColorFilter(colorFilter);
    setBackground(backgroundDrawable);
    setColorFilter(iconColorInt);
  }

  public boolean isGroup() {
    return isGroup;
  }

  public void setIsGroup(boolean isGroup) {
    this.isGroup = isGroup;
    // Reapplies the stored status so the background is removed or restored to match the new group
    // flag.
    setStatus(status);
  }
}
