/*
 * Connects the main device fragment to its layout. The constructor looks up each view by id in the
 * inflated view and stores it in the matching fragment field, and unbind clears those fields
 * again. The ids and field names here must stay in step with the @BindView annotations on the
 * fragment.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.soldaro.adaprox.controller2.R;

public class V3MainActivityMainFragment_ViewBinding implements Unbinder {
    private V3MainActivityMainFragment target;

    /**
     * Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
     * throw, with the quoted field name in its message.
     */
    public V3MainActivityMainFragment_ViewBinding(V3MainActivityMainFragment target, View source) {
        this.target = target;

        target.pullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_pull_refresh_layout, "field 'pullRefreshLayout'", PullRefreshLayout.class);
        target.editImageView = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_edit_imageview, "field 'editImageView'", ImageView.class);
        target.addImageView = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_add_imageview, "field 'addImageView'", ImageView.class);
        target.saveText = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_save_textt, "field 'saveText'", TextView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_smartTabLayout, "field 'smartTabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_viewpager, "field 'viewPager'", ViewPager.class);
        target.homeNameTextView = Utils.findRequiredViewAsType(source, R.id.v3_main_activity_main_fragment_line1_title, "field 'homeNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        V3MainActivityMainFragment target = this.target;
        // target doubles as the bound flag; clearing it before the fields are nulled makes a
        // second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the fragment holds no references to its views, so any later access to these
        // fields sees null.
        target.pullRefreshLayout = null;
        target.editImageView = null;
        target.addImageView = null;
        target.saveText = null;
        target.constraintLayout = null;
        target.smartTabLayout = null;
        target.viewPager = null;
        target.homeNameTextView = null;
    }
}
