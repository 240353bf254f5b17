/*
 * Assigns the user page's ten view fields from an inflated layout and releases them again. The
 * constructor runs on the UI thread and finds each field by id within source. unbind nulls the
 * same ten fields and detaches from the fragment, so those views must not be touched until the
 * fragment is bound again.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelClickableBlock;

import de.hdodenhof.circleimageview.CircleImageView;

public class V3MainActivityUserFragment_ViewBinding implements Unbinder {
  private V3MainActivityUserFragment target;

  /**
   * source is the view the fragment inflated. Lookups search only inside it, so every id must
   * exist in that layout.
   */
  @UiThread
  public V3MainActivityUserFragment_ViewBinding(V3MainActivityUserFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops binding with an error that names the field.
    target.homeRV = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_home_recycler_view, "field 'homeRV'", RecyclerView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_top_section_user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_top_section_user_name, "field 'userNameTextView'", TextView.class);
    target.userEmailTextView = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_top_section_user_account, "field 'userEmailTextView'", TextView.class);
    // invisibleView is declared as a plain View, so it is found without a type check.
    target.invisibleView = Utils.findRequiredView(source, R.id.v3_main_activity_user_fragment_invisible_view, "field 'invisibleView'");
    target.addHomeIcon = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_middle_section_circled_add, "field 'addHomeIcon'", ImageView.class);
    target.settingImage = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_top_section_setting_icon, "field 'settingImage'", ImageView.class);
    target.adaproxOnlineBlock = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_adaprox_online_row, "field 'adaproxOnlineBlock'", IconLabelClickableBlock.class);
    target.contactUsBlock = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_contact_us_row, "field 'contactUsBlock'", IconLabelClickableBlock.class);
    target.voiceAssistantBlock = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_user_fragment_voice_assistants_row, "field 'voiceAssistantBlock'", IconLabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3MainActivityUserFragment target = this.target;
    // Because target is cleared first, a repeated unbind throws rather than nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRV = null;
    target.userAvatar = null;
    target.userNameTextView = null;
    target.userEmailTextView = null;
    target.invisibleView = null;
    target.addHomeIcon = null;
    target.settingImage = null;
    target.adaproxOnlineBlock = null;
    target.contactUsBlock = null;
    target.voiceAssistantBlock = null;
  }
}
