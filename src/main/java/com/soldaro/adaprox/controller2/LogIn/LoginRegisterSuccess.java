/*
 * Second registration screen: it shows the signed-in user's email, proposes a nickname taken from
 * it, lets the user choose a new avatar and then opens LoginRegisterLastStep. The avatar path runs
 * through a bottom popup whose dismiss listener shows the chosen drawable, writes its bitmap to a
 * PNG file in app storage and uploads that file. The nickname is applied to the SDK's user object
 * only when the next button is pressed, so edits to the name field have no effect before then.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.IconSelectionPopup;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import razerdp.basepopup.BasePopupWindow;

public class LoginRegisterSuccess extends AppCompatActivity {
    private static final String TAG = "LoginRegisterSuccess";

    // View Binding
    @BindView(R.id.login_register_success_modify_button)
    Button modifyButton;

    @BindView(R.id.login_register_success_avatar)
    CircleImageView avatar;

    @BindView(R.id.login_register_success_next_step_button)
    Button nextStepButton;

    @BindView(R.id.login_register_success_line1)
    LabelInputBlock nameInputBlock;

    @BindView(R.id.login_register_success_line2)
    LabelLabelBlock EmailBlock;

    @BindView(R.id.login_register_success_header_labelLabelBlock)
    LabelLabelBlock headerLabelLabelBlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(Utils.isNightMode(this)){
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_register_success);
        ButterKnife.bind(this);

        String emailAddress = TuyaHomeSdk.getUserInstance().getUser().getEmail();
        // The nickname is everything before the first "@" of the account email.
        String nickName = emailAddress.substring(0, emailAddress.indexOf("@"));
        nameInputBlock.getInputter().setText(nickName);
        EmailBlock.getRightLabel().setText(emailAddress);

        modifyButton.setOnClickListener(view -> {
            IconSelectionPopup popup = new IconSelectionPopup(this);
            popup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The work happens on dismiss rather than on a confirm click, so any way of closing
            // the popup with confirmed still false leaves the avatar unchanged.
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(popup.confirmed) {
                        Log.i(TAG, "Changing avatar");
                        avatar.setImageDrawable(popup.iconDrawable);

                        Drawable drawablePersonal = popup.iconDrawable;

                        Bitmap bitmapPersonal = ((BitmapDrawable) drawablePersonal).getBitmap();
                        File filesDir = getFilesDir();
                        // The same file name is used every time, so each change overwrites the
                        // previous avatar file.
                        File imageFilePersonal = new File(filesDir,"tempAvatar.png");
                        try (OutputStream os = new FileOutputStream(imageFilePersonal)) {
                            // PNG ignores the quality value of 100. A false return is turned into
                            // an IOException so that it takes the same catch path as a write
                            // error.
                            if (!bitmapPersonal.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                                throw new IOException("Avatar compression failed");
                            }
                            os.flush();
                        }
                        catch (Exception e) {
                            // A write failure is logged, and the upload below is skipped.
                            Log.i(TAG, e.toString());
                            return;
                        }

                        // The upload runs asynchronously. Its result is only logged, and the
                        // avatar already shown on screen stays as it is either way.
                        TuyaHomeSdk.getUserInstance().uploadUserAvatar(imageFilePersonal, new IBooleanCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "File upload success");
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                Log.i(TAG, "File upload failed: " + errorCode + errorMsg);
                            }
                        });
                    }
                }
            });
            popup.showPopupWindow();
        });


        nextStepButton.setOnClickListener(view -> {
            toLastStepActivity();
        });
    }

    /**
     * Sets the trimmed name on the SDK's user object, then opens the last step without finishing
     * this activity.
     */
    private void toLastStepActivity() {
        String currentName = nameInputBlock.getInputter().getText().toString().trim();
        TuyaHomeSdk.getUserInstance().getUser().setNickName(currentName);
        Intent intent = new Intent(this, LoginRegisterLastStep.class);
        startActivity(intent);
    }
}
