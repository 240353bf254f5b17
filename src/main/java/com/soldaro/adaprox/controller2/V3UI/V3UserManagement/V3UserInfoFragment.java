/*
 * Builds the account screen. It inflates and binds the layout, fills the rows from the Tuya user
 * and the current home, and gives each editable row a click handler. Each handler opens a popup
 * with a package-level dismiss listener, which acts only on confirmation and passes a callback.
 * That callback later writes the result back into this fragment's bound view fields, so those
 * fields must stay package-visible. Reset password and preferences navigate to other fragments,
 * and sign-out finishes the activity.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.BottomConfirmationPopup;
import com.soldaro.adaprox.controller2.UIModules.IconSelectionPopup;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class V3UserInfoFragment extends Fragment {

    private static final String TAG = "UserInfoActivity";

    // Views
    @BindView(R.id.v3_user_info_headerBlock) HeaderBlock header;
    /**
     * AvatarSaveCallback sets the newly chosen drawable on this view directly, after a successful
     * save.
     */
    @BindView(R.id.v3_user_info_avatar) CircleImageView userAvatar;
    @BindView(R.id.v3_user_info_modify_text_bg) ImageView modifyBg;
    @BindView(R.id.v3_user_info_line1) LabelLabelClickableBlock line1Name;
    @BindView(R.id.v3_user_info_line3) LabelLabelBlock line3Email;
    @BindView(R.id.v3_user_info_line4) LabelClickableBlock line4Reset;
    @BindView(R.id.v3_user_info_line5) LabelLabelClickableBlock line5Timezone;
    /**
     * LongitudeDismissListener parses this row's text as the unchanged latitude, so if the text
     * does not parse, a longitude edit is dropped.
     */
    @BindView(R.id.v3_user_info_line6) LabelLabelClickableBlock line6Latitude;
    @BindView(R.id.v3_user_info_line7) LabelLabelClickableBlock line7Longitude;
    @BindView(R.id.v3_user_info_bottom_button) MyLargeButton signoutButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_user_management_user_info_fragment, container, false);
        // The annotated fields are null until this bind, so no code above it may touch them.
        ButterKnife.bind(this, view);

        /** Header **/
        header.getLeftInvisibleView().setOnClickListener((View view1) -> {
            getActivity().onBackPressed();
        });

        /** Refresh content **/
        refreshContent();

        /** Avatar **/
        userAvatar.setOnClickListener((View view1) -> {
            // A new picker is built on each tap, and its dismiss listener keeps a reference to it
            // so it can read the confirmed flag and the chosen drawable.
            IconSelectionPopup iconSelectionPopup = new IconSelectionPopup(getActivity());
            iconSelectionPopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            iconSelectionPopup.setOnDismissListener(new AvatarSelectionDismissListener(this, iconSelectionPopup));
            iconSelectionPopup.showPopupWindow();
        });

        // Coordinates come from the Tuya HomeBean of the current home id and are shown with two
        // decimals, so 51.5074 appears as 51.51. The coordinate dismiss listeners later parse
        // these labels back.
        long currentHomeId = ADHomeManager.getInstance().getCurrentHome().getHomeId();
        HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(currentHomeId);
        double latitude = homeBean.getLat();
        double longitude = homeBean.getLon();
        line6Latitude.getRightLabel().setText(String.format("%.2f", latitude));
        line7Longitude.getRightLabel().setText(String.format("%.2f", longitude));

        /** Name **/
        line1Name.getLayout().setOnClickListener((View view1) -> {
            InputPopup inputPopup = new InputPopup(getActivity());
            inputPopup.setCharacterLimit(30);
            inputPopup.getTitle().setText(getString(R.string.change_nickname));
            inputPopup.getInputter().setHint(getString(R.string.nickname));
            // The field starts with the current Tuya nickname, so the user edits it rather than
            // retyping it.
            inputPopup.getInputter().getInputter().setText(TuyaHomeSdk.getUserInstance().getUser().getNickName());
            // Outside taps are disabled, so the two text buttons are the visible ways to close
            // this popup.
            inputPopup.setOutSideDismiss(false);
            inputPopup.getRightText().setOnClickListener((View v) -> {
                // The confirmed flag is set before dismiss because NicknameDismissListener reads
                // it while the dismiss is handled; the cancel button skips this step, so
                // cancelling changes nothing.
                inputPopup.setConfirmed(true);
                inputPopup.dismiss();
            });
            inputPopup.getLeftText().setOnClickListener((View v) -> {
                inputPopup.dismiss();
            });
            inputPopup.setOnDismissListener(new NicknameDismissListener(this, inputPopup));
            inputPopup.showPopupWindow();
        });

        /** Reset password **/
        line4Reset.getLayout().setOnClickListener((View view1) -> {
            Navigation.findNavController(view1).navigate(R.id.action_v3UserInfoFragment_to_v3UserResetPasswordFragment);
        });
        ((LabelClickableBlock) view.findViewById(R.id.v3_user_info_preference)).getLayout().setOnClickListener((View view1) ->
                Navigation.findNavController(view1).navigate(R.id.action_v3UserInfoFragment_to_v3UserPreferenceFragment));

        /** Timezone **/
        line5Timezone.getRightLabel().setText(TuyaHomeSdk.getUserInstance().getUser().getTimezoneId());
        line5Timezone.getLayout().setOnClickListener((View view1) -> {
            // Passes an empty string where the coordinate popups pass the row's current text.
            InputPopup inputPopup = new InputPopup(getActivity(), getString(R.string.switch_timezone), getString(R.string.timezone), "");
            inputPopup.setOnDismissListener(new TimezoneDismissListener(this, inputPopup));
            inputPopup.showPopupWindow();
        });

        /** Latitude **/
        line6Latitude.getLayout().setOnClickListener((View view1) -> {
            // The popup is seeded with the displayed latitude string. LatitudeDismissListener
            // parses the entry on confirm and drops text that is not a number.
            InputPopup inputPopup = new InputPopup(getActivity(), "Set Latitude", "Latitude", line6Latitude.getRightLabel().getText().toString());
            inputPopup.setOnDismissListener(new LatitudeDismissListener(this, inputPopup));
            inputPopup.showPopupWindow();
        });

        /** Longitude **/
        line7Longitude.getLayout().setOnClickListener((View view1) -> {
            InputPopup inputPopup = new InputPopup(getActivity(), "Set Longitude", "Longitude", line7Longitude.getRightLabel().getText().toString());
            inputPopup.setOnDismissListener(new LongitudeDismissListener(this, inputPopup));
            inputPopup.showPopupWindow();
        });

        /** Sign Out **/
        signoutButton.setOnClickListener((View view1) -> {
            // Sign-out proceeds only if this popup is confirmed, which SignOutDismissListener
            // checks.
            BottomConfirmationPopup confirmationPopup = new BottomConfirmationPopup(getActivity());
            confirmationPopup.getTitleTextView().setText(getString(R.string.confirm_sign_out));
            confirmationPopup.setOnDismissListener(new SignOutDismissListener(this, confirmationPopup));
            confirmationPopup.showPopupWindow();
        });
        return view;
    }

    /** Refresh content **/
    public void refreshContent() {
        // Nothing is filled while the Tuya user is null, so the views keep their defaults. The
        // avatar URL comes from UserManager's current user, while the email and name come from the
        // Tuya user.
        if (TuyaHomeSdk.getUserInstance().getUser() != null) {
            // Glide shows default_avatar while the picture loads and again if loading fails.
            Glide.with(this)
                    .load(UserManager.getCurrentUser().getHeadPic())
                    .error(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(userAvatar);
            line3Email.getRightLabel().setText(TuyaHomeSdk.getUserInstance().getUser().getEmail());
            line1Name.getRightLabel().setText(TuyaHomeSdk.getUserInstance().getUser().getNickName());
        }
    }

}
