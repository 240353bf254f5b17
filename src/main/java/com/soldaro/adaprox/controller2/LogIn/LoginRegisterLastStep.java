/*
 * Final registration screen, which names a home and edits its room list before creating the home
 * through the Tuya home manager. One ArrayList of room names is shared by the adapter, the
 * add-room popup, the delete action and createHome; each edit changes it in place and then
 * notifies the adapter. The trash icon toggles deleteMode, which switches the bottom button
 * between removing ticked rooms and creating the home. The adapter's tickedMap holds a Boolean per
 * room name, and the adapter's state is saved and restored with the activity's instance state.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.MainStream.V2MainActivity;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LoginRegisterLastStep extends AppCompatActivity {
    public static final String TAG = "LoginRegisterLastStep";
    @BindView(R.id.login_last_step_trashbin_icon)
    ImageView trashBinIcon;

    @BindView(R.id.login_last_step_add_room_icon)
    ImageView addRoomIcon;

    @BindView(R.id.login_last_step_recyclerview)
    RecyclerView roomRecyclerView;

    @BindView(R.id.login_last_step_bottom_button)
    Button bottomButton;

    @BindView(R.id.login_last_step_card1_inputter)
    EmailInputter homeNameInputter;

    @BindView(R.id.login_last_step_card1_avatar)
    CircleImageView userAvatar;

    RoomAdapter roomAdapter;

    /**
     * False while rooms can be added and the home created; true while rooms can be ticked for
     * removal. Only the trash icon's listener flips it.
     */
    boolean deleteMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(Utils.isNightMode(this)){
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }

        super.onCreate(savedInstanceState);


        setContentView(R.layout.login_last_step);

        ButterKnife.bind(this);


        // Loads the current user's head picture, showing the default avatar both while it loads
        // and if the load fails.
        Glide.with(this).load(UserManager.getCurrentUser().getHeadPic())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(userAvatar);


        roomRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Utils.getColorFromAttr(this, R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                .build());

        // Default rooms come from string resources, so their names follow the device language;
        // this same list object is later passed to createHome.
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.master_bedroom));
        list.add(getString(R.string.second_bedroom));
        list.add(getString(R.string.kitchen));
        list.add(getString(R.string.living_room));
        list.add(getString(R.string.dinning_room));
        list.add(getString(R.string.bathroom));


        // The adapter gets the same list object, so the add and delete handlers only need
        // notifyDataSetChanged after changing it.
        roomAdapter = new RoomAdapter(this, list, roomRecyclerView);
        roomRecyclerView.setAdapter(roomAdapter);
        // Two scroll requests in a row: with the six default rooms the first targets position 5,
        // and the second brings the list back to its first item.
        roomRecyclerView.smoothScrollToPosition(roomAdapter.getItemCount() - 1);
        roomRecyclerView.smoothScrollToPosition(0);


        // Each tap builds a new popup. The left text cancels, and the right text validates the
        // trimmed name before adding it.
        addRoomIcon.setOnClickListener(view -> {
            InputPopup popup = new InputPopup(this);
            popup.getLeftText().setOnClickListener(view1 -> {
                popup.dismiss();
            });
            popup.getRightText().setOnClickListener(view12 -> {
                String inputRoomName = popup.getInputter().getInputter().getText().toString().trim();
                // The duplicate check comes before the empty check and uses exact, case-sensitive
                // equality from List.contains. A name that passes both goes to index 0, so new
                // rooms appear at the top.
                if(list.contains(inputRoomName)) {
                    popup.getInputter().getTextInputLayout().setErrorEnabled(true);
                    popup.getInputter().getTextInputLayout().setError(getString(R.string.room_already_exists));
                } else {
                    if(inputRoomName.isEmpty()) {
                        popup.getInputter().getTextInputLayout().setErrorEnabled(true);
                        popup.getInputter().getTextInputLayout().setError(getString(R.string.room_name_cannot_be_empty));
                    } else {
                        list.add(0, inputRoomName);
                        roomAdapter.notifyDataSetChanged();
                        popup.dismiss();
                    }
                }
            });
            popup.showPopupWindow();
        });

        // Every toggle clears the ticks first, so ticks never carry over between delete sessions.
        // The add icon, trash icon and bottom button then switch their look to match the new mode.
        trashBinIcon.setOnClickListener(view -> {
            roomAdapter.tickedMap.clear();
            deleteMode = !deleteMode;
            roomAdapter.showSwipedLayout(deleteMode);
            if(deleteMode) {
                addRoomIcon.setVisibility(View.INVISIBLE);
                trashBinIcon.setImageDrawable(getDrawable(R.drawable.purple_cicled_ticked_no_fill));
                bottomButton.setBackground(getDrawable(R.drawable.v2_botton_bg_red));
                bottomButton.setText(getString(R.string.delete_rooms));
            } else {
                addRoomIcon.setVisibility(View.VISIBLE);
                trashBinIcon.setImageDrawable(getDrawable(R.drawable.trash_bin_closed_icon));
                bottomButton.setBackground(getDrawable(R.drawable.v2_button_bg_main_color));
                bottomButton.setText(getString(R.string.start_enjoying));
            }
        });

        bottomButton.setOnClickListener(view -> {
            if(deleteMode) {
                // For each key ticked true, List.remove(Object) drops the first room equal to that
                // name; keys ticked false are left alone.
                for(String key : roomAdapter.tickedMap.keySet()) {
                    if(roomAdapter.tickedMap.get(key).booleanValue()) {
                        list.indexOf(key);
                        list.remove(key);
                    }
                }
                roomAdapter.tickedMap.clear();
                roomAdapter.notifyDataSetChanged();
                // callOnClick runs the trash listener, which clears the ticks again, leaves delete
                // mode and restores the add icon and the create button.
                trashBinIcon.callOnClick();
            } else {
                // Create Family
                String homeName = homeNameInputter.getInputter().getText().toString().trim();
                // Creates the home with the trimmed name, zero coordinates, an empty location name
                // and the current room list. Only success moves on; an error is logged and the
                // user stays on this screen.
                TuyaHomeSdk.getHomeManagerInstance().createHome(homeName, 0.0, 0.0, "", list, new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        Log.i(TAG, "Successfully Created a new home:" + bean.getName());
                        // start main activity
                        toMainActivity();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.i(TAG, "failed to create a new home");
                    }
                });
            }
        });
    }

    /**
     * The framework saves its own state first, then the adapter adds its state to the same bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomAdapter != null) {
            roomAdapter.saveStates(outState);
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(roomAdapter != null) {
            roomAdapter.restoreStates(savedInstanceState);
        }
    }

    /**
     * Opens the main activity without finishing this one.
     */
    final void toMainActivity() {
        Intent intent = new Intent(this, V2MainActivity.class);
        startActivity(intent);
    }
}
