/*
 * Collects an invitee's email, nickname, country code and role, and sends them to the Tuya member
 * service to add a member to the current home. One TextWatcher reruns checkReadyToInvite on every
 * edit of the two text fields; that method restyles the send button and reports whether the input
 * is ready. The send handler calls it again, because the check changes only the button's look, not
 * whether it can be clicked. The role popup writes isAdmin, which the send call then reads. On
 * success a message is shown and the screen finishes; on error it stays open.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.CountryPickerBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;

import java.util.ArrayList;
import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;

public class InviteMemberActivity extends AppCompatActivity {

    @BindView(R.id.invite_member_country_picker_block) CountryPickerBlock countryPickerBlock;
    @BindView(R.id.invite_member_email_inputter) LabelInputBlock inviteeEmailInputBlock;
    @BindView(R.id.invite_member_member_nickname_inputter) LabelInputBlock nicknameInputBlock;
    @BindView(R.id.invite_member_family_role) LabelLabelClickableBlock familyRoleBlock;
    @BindView(R.id.invite_member_send_button) Button sendInvitationButton;

    /**
     * The role starts as common member; the role popup preselects the option that matches this
     * flag.
     */
    boolean isAdmin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_invite_member_activity);

        ButterKnife.bind(this);

        // If target user's email address is invalid or nickname is left blank
        // then disable "Send Invitation Button"
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkReadyToInvite();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // The same watcher is shared, so an edit in either field rechecks both.
        inviteeEmailInputBlock.getInputter().addTextChangedListener(textWatcher);
        nicknameInputBlock.getInputter().addTextChangedListener(textWatcher);

        familyRoleBlock.getLayout().setOnClickListener(view -> {
            // The administrator option is listed first and the common member option second.
            ArrayList<String> options = new ArrayList<String>(
                    Arrays.asList(getString(R.string.administrator),
                            getString(R.string.common_member)));
            SelectionPopup popup = new SelectionPopup(this,
                    options, isAdmin ? getString(R.string.administrator) :
                                    getString(R.string.common_member));
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    int selectedIndex = popup.getSelectedIndex();
                    // An index of -1 leaves both the label and isAdmin unchanged.
                    if (selectedIndex != -1) {
                        familyRoleBlock.getRightLabel().setText(popup.getSelectedOption());
                        // The role is decided by comparing the displayed text with the
                        // administrator string, so both must come from the same resource.
                        if (popup.getSelectedOption().equals(getString(R.string.administrator))) {
                            isAdmin = true;
                        } else {
                            isAdmin = false;
                        }
                    }
                }
            });
            popup.showPopupWindow();
        });

        sendInvitationButton.setOnClickListener(view -> {
            // If the input is not ready, nothing is sent.
            if (checkReadyToInvite()) {
                ADHome currentHome = ADHomeManager.getInstance().getCurrentHome();
                // Permission is checked against the current home at send time, and this error
                // popup uses the shared context from ContextManager.
                if (!ADUser.getInstance().canAddMember(currentHome)) {
                    Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), ErrorMessages.PERMISSION_DENIED, 3000);
                    return;
                }
                // The member is always added to the manager's current home; no home id is read
                // from the intent.
                long familyId = currentHome.getHomeId();
                String inviteeEmail = inviteeEmailInputBlock.getInputter().getText().toString().trim();
                String nickname = nicknameInputBlock.getInputter().getText().toString().trim();
                String countryCode = countryPickerBlock.getCountryCodePicker().getSelectedCountryCode();
                TuyaHomeSdk.getMemberInstance().addMember(familyId, countryCode, inviteeEmail, nickname,
                        isAdmin, new ITuyaMemberResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                // The screen stays open so the input can be corrected.
                                Utils.showErrorPopup(InviteMemberActivity.this, errorMsg, 3000);
                            }

                            @Override
                            public void onSuccess(MemberBean result) {
                                Utils.showErrorPopup(InviteMemberActivity.this, getString(R.string.successfully_sent_invitation), 3000);
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Checks the email first, then the nickname, and applies the dimmed button style on the first
     * failure. Example: a valid email with a nickname of "  " trims to length 0, so it returns
     * false. Only when both pass does the button get the main-colour style.
     */
    private boolean checkReadyToInvite() {
        if (!Utils.isValideEmail(inviteeEmailInputBlock.getInputter().getText().toString().trim())) {
            sendInvitationButton.setBackground(getDrawable(R.drawable.v2_button_bg_main_color_3));
            sendInvitationButton.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor3));
            return false;
        }

        if (nicknameInputBlock.getInputter().getText().toString().trim().length() == 0) {
            sendInvitationButton.setBackground(getDrawable(R.drawable.v2_button_bg_main_color_3));
            sendInvitationButton.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor3));
            return false;
        }

        // Reached only when both checks pass, so the active style always matches a true result.
        sendInvitationButton.setBackground(getDrawable(R.drawable.v2_button_bg_main_color));
        sendInvitationButton.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));

        return true;
    }
}
