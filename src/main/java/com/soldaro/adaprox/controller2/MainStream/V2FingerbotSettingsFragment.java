/*
 * Shows the settings panel for a fingerbot device: a name row, an update row, power reading,
 * power-saving and version rows, bound from the fingerbot_settings_fragment layout through
 * ButterKnife. onCreateView inflates and binds the views and keeps the inflater's context.
 * onViewCreated then attaches click handlers to the name and update rows, and onDestroyView
 * releases the bindings. Tapping the name row opens an input popup whose text is written back into
 * the row when it closes, and tapping the update row opens a two-button alert.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;

import razerdp.basepopup.BasePopupWindow;

public class V2FingerbotSettingsFragment extends Fragment {

    private static final String TAG = "V2FingerbotSettingsFragment";
    private LayoutInflater inflater;
    /**
     * Taken from the inflater in onCreateView; the click handlers read it for strings, popups and
     * colors, so they rely on the view having been created first.
     */
    private Context context;
    private Unbinder unbinder;

    @BindView(R.id.fingerbot_set_up_page_fragment_check_update_block) LabelClickableBlock checkUpdateBlock;
    @BindView(R.id.fingerbot_set_up_page_fragment_name_block) LabelLabelClickableBlock nameBlock;
    @BindView(R.id.fingerbot_set_up_page_fragment_power_reading_block) LabelLabelBlock powerReadingBlock;
    @BindView(R.id.fingerbot_set_up_page_fragment_power_saving_mode_block) LabelSwitchBlock powerSavingModeBlock;
    @BindView(R.id.fingerbot_set_up_page_fragment_version_block) LabelLabelBlock versionBlock;

    /**
     * The bundle becomes the fragment's arguments, which the fragment manager keeps when it
     * recreates the fragment.
     */
    public static V2FingerbotSettingsFragment newInstance(Bundle bundle) {
        V2FingerbotSettingsFragment fragment = new V2FingerbotSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fingerbot_settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        this.inflater = inflater;
        this.context = inflater.getContext();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is nulled after unbinding so a repeated onDestroyView skips this, because the
        // binder throws IllegalStateException on a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        // Wired here rather than in onCreateView; by now ButterKnife has filled nameBlock and
        // checkUpdateBlock.
        nameBlock.getLayout().setOnClickListener(v -> nameBlockClicked());
        checkUpdateBlock.getLayout().setOnClickListener(v -> updateBlockClicked());
    }

    // button pressed
    public void nameBlockClicked() {
        String title = context.getString(R.string.device_name);
        // The popup starts prefilled with the label's current text.
        String currentName = (String) nameBlock.getRightLabel().getText();
        String hint = context.getString(R.string.new_device_name);
        InputPopup inputPopup = new InputPopup(context, title, hint, currentName);
        inputPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever the input field holds when the popup closes is trimmed and shown; for
                // example input "  Desk bot " leaves the label reading "Desk bot".
                nameBlock.getRightLabel().setText(inputPopup.getInputter().getInputter().getText().toString().trim());
            }
        });

        inputPopup.showPopupWindow();
    }

    public void updateBlockClicked() {
        // The message and both button captions are filled in after construction, and the
        // confirming "update" caption is tinted with the theme's v2_mainColor1.
        AlertPopUp alertPopUp = new AlertPopUp(context, true);
        alertPopUp.getMessage().setText(context.getString(R.string.update_available_message));
        alertPopUp.getLeftText().setText(context.getString(R.string.not_now));
        alertPopUp.getRightText().setText(context.getString(R.string.update));
        alertPopUp.getRightText().setTextColor(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
        alertPopUp.showPopupWindow();
    }
}
