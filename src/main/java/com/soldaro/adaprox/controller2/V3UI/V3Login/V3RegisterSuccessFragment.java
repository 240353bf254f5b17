/*
 * Shows the screen after registration, where a new user confirms a nickname and may pick an avatar
 * before leaving. onCreateView binds the views through ButterKnife, fills in the signed-in user's
 * email from the SDK, and sets up three listeners. A text watcher enables or disables the next
 * button based on nickname length. The avatar button writes the chosen icon to a PNG and uploads
 * it. The next button sends the trimmed nickname, refreshes user and home data, and finishes the
 * hosting activity once the home refresh reports back.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.IconSelectionPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;

import razerdp.basepopup.BasePopupWindow;

public class V3RegisterSuccessFragment extends Fragment {
    private static final String TAG = "V3RegisterSuccessFragment";

    /**
     * Taken from the inflater in onCreateView and read by the text watcher to load the limit
     * message, so it is null until the view has been created.
     */
    private Context context;

    @BindView(R.id.login_register_success_modify_button) Button modifyButton;
    @BindView(R.id.login_register_success_avatar) CircleImageView avatar;
    @BindView(R.id.login_register_success_next_step_button) MyLargeButton nextStepButton;
    @BindView(R.id.login_register_success_line1) LabelInputBlock nameInputBlock;
    @BindView(R.id.login_register_success_line2) LabelLabelBlock EmailBlock;
    @BindView(R.id.login_register_success_header_labelLabelBlock) LabelLabelBlock headerLabelLabelBlock;

    boolean allowedToGoToNext = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.login_register_success, container, false);

        // Must run before any bound field is used, since it assigns every @BindView field from
        // this view.
        ButterKnife.bind(this, view);
        context = inflater.getContext();

        // Read once when the view is built, so the email label does not follow later changes to
        // the user.
        String email = TuyaHomeSdk.getUserInstance().getUser().getEmail();

        // setup nickname input
        nameInputBlock.getHintTextView().setText(getString(R.string.nickname));
        nameInputBlock.getHintTextView().setVisibility(View.VISIBLE);
        nameInputBlock.getInputter().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint works as a placeholder: it is hidden as soon as one character is
                    // typed and shown again when the field is cleared.
                    nameInputBlock.getHintTextView().setVisibility(s.length() > 0 ? View.INVISIBLE : View.VISIBLE);

                    // The limit counts raw characters, including spaces. For example, 30
                    // characters pass, while 31 show the error and make the button unclickable
                    // until the text is back to 30 or fewer.
                    if (s.length() > 30) {
                        nameInputBlock.getInputter().setError(context.getString(R.string.character_number_limit_exceeded));
                        allowedToGoToNext = false;
                        nextStepButton.setStyle(MyLargeButton.MyButtonStyle.NORMAL_DISABLED);
                        nextStepButton.setClickable(false);
                    } else {
                        nameInputBlock.getInputter().setError(null);
                        allowedToGoToNext = true;
                        nextStepButton.setStyle(MyLargeButton.MyButtonStyle.NORMAL);
                        nextStepButton.setClickable(true);
                    }
            }
        });

        UserManager.init(getActivity());

        // show the email
        EmailBlock.getRightLabel().setText(email);


        /*
         Avatar Modify Button
         */
        modifyButton.setOnClickListener((v) -> {
            // After the popup closes, its confirmed flag and iconDrawable are read in the dismiss
            // listener below.
            IconSelectionPopup popup = new IconSelectionPopup(getActivity());
            popup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissal also fires when the popup is closed without a choice, so only a
                    // confirmed selection goes on to save and upload.
                    if (popup.confirmed) {
                        Log.i(TAG, "Changing avatar");
                        // This assumes the selected icon is a BitmapDrawable; any other drawable
                        // type would throw a ClassCastException here.
                        Bitmap bitmap = ((BitmapDrawable)popup.iconDrawable).getBitmap();

                        // saves the chosen icon as a PNG in the app's files directory
                        File path = getActivity().getFilesDir();
                        // The file name is fixed, so each avatar change overwrites the same file.
                        File file = new File(path, "tempAvatar.png");
                        try {
                            FileOutputStream stream = new FileOutputStream(file);
                            // PNG is lossless, so the quality argument of 100 is ignored for this
                            // format.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                        } catch (Exception e) {
                            Log.i(TAG, e.toString());
                            // If the write fails, nothing is uploaded and no loading popup is
                            // shown; the failure is only logged.
                            return;
                        }

                        // Show upload loading blocking popup window until the upload finishes
                        LoadingPopup loadingPopup = Utils.showLoadingPopup();

                        // The upload runs asynchronously. The avatar view changes only in
                        // onSuccess, so a failed upload leaves the old image on screen.
                        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, new IBooleanCallback() {
                            @Override
                            public void onSuccess() {
                                // Close blocking Loading popup
                                loadingPopup.dismiss();

                                // this just sets the avatar
                                avatar.setImageDrawable(popup.iconDrawable);

                                Log.i(TAG, "File upload success");
                            }

                            @Override
                            public void onError(String code, String error) {
                                // Close blocking Loading popup
                                loadingPopup.dismiss();
                                // Show failure message
                                Utils.showErrorPopup(getString(R.string.failed_to_upload_avatar), 3000);

                                Log.i(TAG, "File upload failed: " + code + error);
                            }
                        });
                    }
                }
            });
            popup.showPopupWindow();
        });

        /*
         Next Step Button
         */
        nextStepButton.setOnClickListener((v) -> {
            // Ensure nickname field is not empty
            if (nameInputBlock.getInputter().getText().toString().trim().length() == 0) {
                // The check runs on trimmed text, so a name made only of spaces is rejected the
                // same way as an empty one.
                Utils.showErrorPopup(getString(R.string.nickname_must_not_be_empty), 2000);
                return;
            }
            // Show loading popup for uploading info to server
            LoadingPopup popup = Utils.showLoadingPopup();

            // The same trimmed string that passed the empty check is sent as the new nickname.
            TuyaHomeSdk.getUserInstance().reRickName(nameInputBlock.getInputter().getText().toString().trim(), new IReNickNameCallback() {
                @Override
                public void onSuccess() {
                    // With a total of 1000 ms and an interval of 500 ms, onTick runs at the start
                    // and again about halfway through, refreshing ADUser each time. The home
                    // refresh in onFinish starts after about one second.
                    CountDownTimer countDownTimer = new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            ADUser.getInstance().refresh();
                        }

                        @Override
                        public void onFinish() {
                            ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
                                @Override
                                public void onResult(String errorMessage) {
                                    // The error message is not inspected, so the popup closes and
                                    // the activity finishes whether or not the home refresh
                                    // succeeded.
                                    popup.dismiss();

                                    // The fragment may be detached by the time this callback
                                    // arrives, in which case getActivity returns null and nothing
                                    // is finished.
                                    if(getActivity()!=null) getActivity().finish();
                                }
                            });

                            Log.i(TAG, "Successfully logged in");
                        }
                    };
                    countDownTimer.start();
                }

                @Override
                public void onError(String code, String error) {
                    // On failure, the screen stays open and the button stays enabled, so the user
                    // can edit the name and try again.
                    popup.dismiss();
                    // Show failure message
                    Utils.showErrorPopup(error, 3000);

                    Log.i(TAG, "Nickname change failed: " + code + error);
                }
            });
        });

        return view;
    }
}
