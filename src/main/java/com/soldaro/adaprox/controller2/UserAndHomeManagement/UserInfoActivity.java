/*
 * Shows the signed-in user's avatar, nickname, email and timezone. The user can change the avatar,
 * nickname and timezone through popups, or open the password reset and preference screens. Each
 * popup follows one pattern: a click builds it, and an OnDismissListener checks whether it was
 * confirmed before sending the change through TuyaHomeSdk's user instance. Avatar and nickname
 * update on screen without waiting for the server, and every server result is only logged. The
 * avatar URL comes from UserManager; the text values come from the SDK's user object.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.IconSelectionPopup;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import razerdp.basepopup.BasePopupWindow;

public class UserInfoActivity extends AppCompatActivity {
    /*
    Activity for modifying information of this user
     */
    @BindView(R.id.user_info_headerBlock) HeaderBlock header;
    @BindView(R.id.user_info_line1) LabelLabelClickableBlock line1Name;
    @BindView(R.id.user_info_line2) LabelClickableBlock line2Preference;
    @BindView(R.id.user_info_line3) LabelLabelBlock line3Email;
    @BindView(R.id.user_info_line4) LabelClickableBlock line4Reset;
    @BindView(R.id.user_info_line5) LabelLabelClickableBlock line5Timezone;
    @BindView(R.id.user_info_avatar) CircleImageView userAvatar;
    @BindView(R.id.user_info_modify_text_bg) ImageView modifyBg;
    private static final String TAG = "UserInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Glide shows default_avatar while the URL loads and also when loading fails.
        Glide.with(this).load(UserManager.getCurrentUser().getHeadPic())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar).into(userAvatar);
        modifyBg.setOnClickListener((v)->{
            IconSelectionPopup popup = new IconSelectionPopup(this);
            popup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the icon popup without confirming leaves the avatar and the stored
                    // file untouched.
                    if (popup.confirmed) {
                        Log.i(TAG, "Changing avatar");
                        Bitmap bitmap;
                        // The cast requires the popup to hold a BitmapDrawable; any other drawable
                        // type would throw here.
                        bitmap = ((BitmapDrawable)popup.iconDrawable).getBitmap();
                        File path = getFilesDir();
                        // The fixed name in the app's private files directory means each change
                        // overwrites the previous temporary avatar file.
                        File file = new File(path, "tempAvatar.png");//avatar is png format
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            // For PNG the quality argument has no effect because the format is
                            // lossless; a false return means the bitmap was not written.
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                fos.close();
                                // The stream is closed before throwing so it is not left open. The
                                // catch then logs and returns, so neither the display nor the
                                // upload is attempted.
                                throw new IOException("Avatar could not be written");
                            }
                            fos.flush();
                            fos.close();
                        } catch (Exception e) {
                            Log.i(TAG, e.toString());
                            return;
                        }
                        // The new avatar is shown once its file is written. The upload result is
                        // only logged and does not change what is displayed.
                        userAvatar.setImageDrawable(popup.iconDrawable);
                        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, new IBooleanCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "File upload success");
                            }

                            @Override
                            public void onError(String code, String error) {
                                Log.i(TAG, "File upload failed: " + code + error);
                            }
                        });
                    }
                }
            });
            popup.showPopupWindow();
        });

        // Email is display-only; its row gets no click listener.
        line3Email.getRightLabel().setText(TuyaHomeSdk.getUserInstance().getUser().getEmail());
        line1Name.getRightLabel().setText(TuyaHomeSdk.getUserInstance().getUser().getNickName());
        header.getLeftInvisibleView().setOnClickListener(v->finish());
        line1Name.getLayout().setOnClickListener(v->{
            // The nickname popup is prefilled with the current nickname, so confirming without
            // edits re-sends the same value.
            InputPopup popup = new InputPopup(this);
            popup.getTitle().setText(getString(R.string.change_nickname));
            popup.getInputter().setHint(getString(R.string.nickname));
            popup.getInputter().getInputter().setText(TuyaHomeSdk.getUserInstance().getUser().getNickName());
            // With outside taps disabled, only the two text buttons can close this popup.
            popup.setOutSideDismiss(false);
            popup.getRightText().setOnClickListener((close)-> {
                // Confirmed is set before dismiss so the dismiss listener sees it; the left button
                // dismisses without setting it.
                popup.setConfirmed(true);
                popup.dismiss();
            });
            popup.getLeftText().setOnClickListener((v1)->popup.dismiss());
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popup.isConfirmed()) {
                        // The text is trimmed, and an empty result is still sent.
                        String newNickName = popup.getInputter().getInputter().getText().toString().trim();
                        TuyaHomeSdk.getUserInstance().reRickName(newNickName, new IReNickNameCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "re-nickname successful: " + newNickName);
                            }

                            @Override
                            public void onError(String code, String error) {
                                Log.i(TAG, code + error);
                            }
                        });
                        // The label is set right away, without waiting for the rename callback.
                        line1Name.getRightLabel().setText(newNickName);
                    }
                }
            });
            popup.showPopupWindow();
        });
        line4Reset.getLayout().setOnClickListener((v)-> {
            startActivity(new Intent(this, ResetPasswordActivity.class));
        });
        line2Preference.getLayout().setOnClickListener((v)-> {
            startActivity(new Intent(this, PersonalPreferenceActivity.class));
        });
        line5Timezone.getRightLabel().setText(TuyaHomeSdk.getUserInstance().getUser().getTimezoneId());
        line5Timezone.getLayout().setOnClickListener((v)-> {
            // The empty last argument leaves the timezone input blank; whether the popup counts as
            // confirmed is decided inside InputPopup, since no button listeners are set here.
            InputPopup popup = new InputPopup(this, getString(R.string.switch_timezone), getString(R.string.timezone), "");
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popup.isConfirmed()) {
                        String newTimezone = popup.getInputter().getInputter().getText().toString().trim();
                        // Unlike the nickname, the timezone label is not rewritten after this
                        // call, so it keeps the value read in onCreate.
                        TuyaHomeSdk.getUserInstance().updateTimeZone(newTimezone, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String error) {
                                Log.i(TAG, "timezone change failed: " + errorCode + error);
                            }

                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "timezone successfully changed to " + newTimezone);
                            }
                        });
                    }
                }
            });
            popup.showPopupWindow();
        });
    }
}
