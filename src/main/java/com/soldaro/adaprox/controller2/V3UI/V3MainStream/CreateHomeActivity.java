/*
 * Creates a new home from a name and an editable list of room names, starting from six default
 * rooms. One rooms list is shared by the RoomAdapter, the add and delete handlers and the saved
 * state. The trash icon toggles a delete mode, in which the bottom button removes ticked rooms
 * instead of creating the home. Creating the home goes through the Tuya home manager; on success,
 * services are initialised and the screen closes one second later. The room list and delete mode
 * survive recreation through the instance state bundle.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.soldaro.adaprox.controller2.LogIn.RoomAdapter;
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
import java.util.List;

public class CreateHomeActivity extends AppCompatActivity {
    private static final String TAG = "CreateHomeActivity";
    private static final String KEY_ROOMS = "create_home_rooms";
    private static final String KEY_DELETE_MODE = "create_home_delete_mode";

    @BindView(R.id.create_new_home_card1_avatar)
    CircleImageView userAvatar;

    @BindView(R.id.create_new_home_card1_inputter)
    EmailInputter homeNameInputter;

    @BindView(R.id.create_new_home_add_room_icon)
    ImageView addRoomIcon;

    @BindView(R.id.create_new_home_trashbin_icon)
    ImageView trashBinIcon;

    @BindView(R.id.create_new_home_recyclerview)
    RecyclerView roomRecyclerView;

    @BindView(R.id.create_new_home_bottom_button)
    Button bottomButton;

    /**
     * deleteMode switches the trash icon and bottom button between their two roles.
     * bottomButtonClicked blocks a second create request while one is pending.
     */
    boolean deleteMode = false;
    boolean bottomButtonClicked = false;

    RoomAdapter ra;
    List<String> roomList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        //set entering animation
        overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);

        // The theme is chosen before super.onCreate and setContentView, so the inflated views pick
        // up the day or night attributes.
        if (Utils.isNightMode(this)) {
            this.setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            this.setTheme(R.style.AppTheme_PopUpWindow);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_home_activity);

        ButterKnife.bind(this);

        // The default avatar shows while the user's picture loads and stays if loading fails.
        RequestBuilder<Drawable> builder =
                Glide.with(this).load(UserManager.getCurrentUser().getHeadPic())
                        .error(R.drawable.default_avatar);

        builder = builder.placeholder(R.drawable.default_avatar);

        builder.into(userAvatar);

        //config list
        roomRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Utils.getColorFromAttr(this, R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                .build());

        List<String> rooms = new ArrayList<>();
        // roomList points at the same list the handlers edit, so onSaveInstanceState saves the
        // rooms as they currently stand.
        roomList = rooms;
        ArrayList<String> savedRooms = savedInstanceState == null ? null
                : savedInstanceState.getStringArrayList(KEY_ROOMS);
        // A restored list replaces the defaults, so rooms added or deleted before the screen was
        // recreated are kept.
        if (savedRooms != null) {
            rooms.addAll(savedRooms);
        } else {
            rooms.add(getString(R.string.master_bedroom));
            rooms.add(getString(R.string.second_bedroom));
            rooms.add(getString(R.string.kitchen));
            rooms.add(getString(R.string.living_room));
            rooms.add(getString(R.string.dinning_room));
            rooms.add(getString(R.string.bathroom));
        }

        ra = new RoomAdapter(this, rooms, roomRecyclerView);

        roomRecyclerView.setAdapter(ra);

        //scroll
        roomRecyclerView.smoothScrollToPosition(ra.getItemCount() - 1);
        roomRecyclerView.smoothScrollToPosition(0);


        addRoomIcon.setOnClickListener(v -> {
            InputPopup inputPopup = new InputPopup(this);

            inputPopup.getLeftText().setOnClickListener(k -> {
                inputPopup.dismiss();
            });

            inputPopup.getRightText().setOnClickListener(k -> {

                String newRoomName = inputPopup.getInputter().getInputter().getText().toString().trim();
                // The duplicate check uses exact string equality on the trimmed name. If "Garage"
                // already exists, "Garage" is rejected but "garage" is accepted.
                if (rooms.contains(newRoomName)) {
                    inputPopup.getInputter().getTextInputLayout().setErrorEnabled(true);
                    inputPopup.getInputter().getTextInputLayout().setError(getString(R.string.room_already_exists));
                } else if (newRoomName.isEmpty()) {
                    inputPopup.getInputter().getTextInputLayout().setErrorEnabled(true);
                    inputPopup.getInputter().getTextInputLayout().setError(getString(R.string.room_name_cannot_be_empty));
                } else {
                    // New rooms go to the top of the list. The popup stays open until a valid name
                    // is entered.
                    rooms.add(0, newRoomName);
                    ra.notifyDataSetChanged();
                    inputPopup.dismiss();
                }
            });

            inputPopup.showPopupWindow();

        });


        trashBinIcon.setOnClickListener(v -> {
            //toggle delete mode
            ra.tickedMap.clear();
            deleteMode = !deleteMode;
            ra.showSwipedLayout(deleteMode);
            // In delete mode the add icon is hidden and the bottom button turns red and deletes.
            // Leaving delete mode restores the create role.
            if (deleteMode) {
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




        bottomButton.setOnClickListener(v -> {
            if (deleteMode) {
                //delete rooms
                for (String name : ra.tickedMap.keySet()) {
                    // Only entries ticked true are removed, matched by room name.
                    if (ra.tickedMap.get(name)) {
                        rooms.remove(name);
                    }
                }

                ra.tickedMap.clear();
                ra.notifyDataSetChanged();

                // Simulating a trash tap leaves delete mode through the same handler, which
                // restores the icons and button.
                this.trashBinIcon.callOnClick();

            } else {
                //save and create home

                if (bottomButtonClicked) {
                    return;
                }
                bottomButtonClicked = true;
                String newHomeName = homeNameInputter.getInputter().getText().toString().trim();
                // The rooms list is passed as it stands, so the home is created with exactly the
                // rooms currently shown.
                TuyaHomeSdk.getHomeManagerInstance().createHome(newHomeName, 0, 0, "", rooms, new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {

                        //init data immediately after creating a new home
                        Utils.initializeServices(CreateHomeActivity.this);

                        Log.i(TAG, "Successfully Created a new home:" + bean.getName());

                        // Closes the screen after one second. finish initialises services again
                        // before playing the exit animation.
                        CountDownTimer cd = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                finish();
                            }
                        };
                        cd.start();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.i(TAG, "failed to create a new home");
                        bottomButtonClicked = false;
                    }
                });
            }
        });


        // This runs after the listeners are set, so the simulated tap can restore delete mode. The
        // tap clears the ticks, but onRestoreInstanceState runs later in the lifecycle and then
        // restores the adapter's saved state.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_DELETE_MODE)) {
            trashBinIcon.callOnClick();
        }

        Utils.removeActionBar(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomList != null) {
            // The rooms are copied into a new ArrayList because putStringArrayList takes an
            // ArrayList, while roomList is only declared as a List.
            outState.putStringArrayList(KEY_ROOMS, new ArrayList<>(roomList));
        }
        outState.putBoolean(KEY_DELETE_MODE, deleteMode);
        if (ra != null) {
            // Adapter state saved here comes back in onRestoreInstanceState, after onCreate has
            // built a fresh adapter.
            ra.saveStates(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (ra != null) {
            ra.restoreStates(savedInstanceState);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
    }

    @Override
    public void finish() {
        // Every exit through finish re-initialises services, whether or not a home was created.
        Utils.initializeServices(this);
        super.finish();

        //set exiting animation
        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Any touch while a view has focus hides the keyboard first; the event is then delivered
        // as usual.
        if (getCurrentFocus() != null)
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        return super.dispatchTouchEvent(event);
    }
}
