/*
 * Collects an invitee's email, nickname, calling code and role for one home and sends the
 * invitation through the home object. Both text fields share one watcher that calls
 * checkReadyToInvite on each change, which restyles the send button as ready or not ready. The
 * same check runs again when the button is tapped, and the invite is sent only if it passes. The
 * role picker sets an isAdmin flag that decides between ADMIN and COMMON at send time. A
 * successful send shows a message and goes back; a failure shows the returned message and stays on
 * the screen.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CCPCountry;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADMemberRole;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.CountryPickerBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;

import java.util.ArrayList;
import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;

public class V3HomeInviteMemberFragment extends Fragment {

    @BindView(R.id.invite_member_header)
    HeaderBlock header;

    @BindView(R.id.invite_member_country_picker_block)
    CountryPickerBlock countryPickerBlock;

    @BindView(R.id.invite_member_email_inputter)
    LabelInputBlock inviteeEmailInputBlock;

    @BindView(R.id.invite_member_member_nickname_inputter)
    LabelInputBlock nicknameInputBlock;

    @BindView(R.id.invite_member_family_role)
    LabelLabelClickableBlock familyRoleBlock;

    @BindView(R.id.invite_member_send_button)
    Button sendInvitationButton;

    /**
     * Role chosen so far; false means a common member, which is also what the picker shows as
     * selected until the user picks administrator.
     */
    boolean isAdmin = false;
    private long homeId = 0;

    ADHome home = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v2_invite_member_activity, container, false);
        ButterKnife.bind(this, view);

        // A missing id reads as 0.
        homeId = getArguments().getLong("SELECTED_HOME_ID");
        home = ADHomeManager.getInstance().getHomeById(homeId);

        // Static call that sets the country picker dialog's title before any picker is opened.
        CCPCountry.setDialogTitle(getString(R.string.select_country));

        // Only onTextChanged acts: each keystroke in either field re-runs the readiness check.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkReadyToInvite();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };
        inviteeEmailInputBlock.getInputter().addTextChangedListener(textWatcher);
        nicknameInputBlock.getInputter().addTextChangedListener(textWatcher);

        familyRoleBlock.getLayout().setOnClickListener(v -> {
            ArrayList<String> items = new ArrayList<>(Arrays.asList(getString(R.string.administrator), getString(R.string.common_member)));
            // The current choice is passed in so the popup can show it as already selected.
            SelectionPopup popup = new SelectionPopup(getActivity(), items, isAdmin?getString(R.string.administrator):getString(R.string.common_member));
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // An index of -1 means the popup closed without a pick, so the label and the
                    // flag keep their old values.
                    if( popup.getSelectedIndex() != -1 ){
                        familyRoleBlock.getRightLabel().setText(popup.getSelectedOption());
                        // The role is decided by comparing the picked text with the localized
                        // administrator label, so both must come from the same string resource.
                        if( popup.getSelectedOption().equals(getString(R.string.administrator)) == true ){
                            isAdmin = true;
                        }else{
                            isAdmin = false;
                        }
                    }
                }
            });
            popup.showPopupWindow();
        });

        sendInvitationButton.setOnClickListener(v -> {
            // The button is never disabled, so this check is what keeps an incomplete form from
            // being sent.
            if( checkReadyToInvite() == false ) return;
            String email = inviteeEmailInputBlock.getInputter().getText().toString().trim();
            String nickname = nicknameInputBlock.getInputter().getText().toString().trim();
            // Only the selected country's calling code is sent, not the country itself.
            String callingCode = countryPickerBlock.getCountryCodePicker().getSelectedCountryCode();

            home.uiInviteMember(homeId, email, callingCode, isAdmin ? ADMemberRole.ADMIN : ADMemberRole.COMMON, nickname, new ADCallbackErrorMsg() {
                @Override
                public void onResult(String errorMsg) {
                    // A reply arriving after the user left the screen has nothing to show.
                    if (getActivity() == null) return;
                    // The callback signals success with a null message and failure with the text
                    // to show.
                    if( errorMsg == null ){
                        Utils.showErrorPopup(getActivity(), getString(R.string.successfully_sent_invitation), 3000);
                        getActivity().onBackPressed();
                    }else{
                        Utils.showErrorPopup(getActivity(), errorMsg, 3000);
                    }
                }
            });
        });

        // Goes to the detail screen by navigating to it with the home id, not by popping back.
        header.getLeftInvisibleView().setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putLong("SELECTED_HOME_ID", homeId);
            Navigation.findNavController(v).navigate(R.id.action_v3HomeInviteMemberFragment_to_v3HomeDetailFragment, data);
        });

        // Hint and text colors come from theme attributes, so they follow the current theme.
        inviteeEmailInputBlock.getInputter().setHintTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_textColor4));
        nicknameInputBlock.getInputter().setHintTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_textColor4));
        inviteeEmailInputBlock.getInputter().setTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_textColor3));
        nicknameInputBlock.getInputter().setTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_textColor3));

        return view;
    }

    /**
     * Validates the form and repaints the send button to match: the trimmed email must pass the
     * email check and the trimmed nickname must not be empty. The email is checked first, so a bad
     * email returns false without reading the nickname. A nickname of only spaces counts as empty
     * because it is trimmed before the length test.
     */
    private boolean checkReadyToInvite() {
        String email = inviteeEmailInputBlock.getInputter().getText().toString().trim();
        if( Utils.isValideEmail(email) == false ){
            sendInvitationButton.setBackground(getActivity().getDrawable(R.drawable.v2_button_bg_main_color_3));
            sendInvitationButton.setTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_subTextColor3));
            return false;
        }

        String nickname = nicknameInputBlock.getInputter().getText().toString().trim();
        if( nickname.length() == 0 ){
            sendInvitationButton.setBackground(getActivity().getDrawable(R.drawable.v2_button_bg_main_color_3));
            sendInvitationButton.setTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_subTextColor3));
            return false;
        }

        sendInvitationButton.setBackground(getActivity().getDrawable(R.drawable.v2_button_bg_main_color));
        sendInvitationButton.setTextColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_subTextColor1));
        return true;
    }
}
