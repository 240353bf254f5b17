/*
 * Builds the last registration step, where the user names a home and edits a list of rooms before
 * the home is created. The list starts with six localized room names. The adapter and every
 * listener share this same list, so adding or deleting a room changes it in place and then
 * notifies RoomAdapter. The trash icon toggles a delete mode that switches the bottom button from
 * creating the home to removing the rooms ticked in the adapter's tickedMap. Creating the home
 * sends the name and the current rooms to the Tuya home manager and closes the activity on
 * success.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.LogIn.RoomAdapter;
import com.soldaro.adaprox.controller2.MyUtils.Log;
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

public class V3RegisterLastStepFragment extends Fragment {

    public static final String TAG = "LoginRegisterLastStep";

    /**
     * Only the trash icon listener flips this flag; the bottom button reads it to choose between
     * deleting rooms and creating the home.
     */
    boolean deleteMode = false;


    @BindView(R.id.login_last_step_card1_inputter)
    EmailInputter homeNameInputter;

    @BindView(R.id.login_last_step_card1_avatar)
    CircleImageView userAvatar;

    @BindView(R.id.login_last_step_trashbin_icon)
    ImageView trashBinIcon;

    @BindView(R.id.login_last_step_add_room_icon)
    ImageView addRoomIcon;

    @BindView(R.id.login_last_step_recyclerview)
    RecyclerView roomRecyclerView;

    @BindView(R.id.login_last_step_bottom_button)
    Button bottomButton;

    /**
     * Null until onCreateView runs, which is why onSaveInstanceState checks it before use.
     */
    RoomAdapter ra;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Use butterknife to bind
        View view = inflater.inflate(R.layout.login_last_step,container,false);
        ButterKnife.bind(this,view);

        // Avatar
        try{
            // A missing or failed picture shows default_avatar; any exception thrown while
            // building this request is caught and ignored, so the rest of the screen still builds.
            Glide.with(this).load(TuyaHomeSdk.getUserInstance().getUser().getHeadPic()).error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar).into(userAvatar);
        }catch (Exception e){
        }


        // Setting recycler view divider
        roomRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).
                color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor)).sizeResId(R.dimen.divider_width).marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right).build());

        // Room list
        ArrayList<String> items = new ArrayList<>();
        // The same list instance is handed to the adapter and captured by the listeners below, so
        // it must be changed in place and never replaced.
        items.add(getString(R.string.master_bedroom));
        items.add(getString(R.string.second_bedroom));
        items.add(getString(R.string.kitchen));
        items.add(getString(R.string.living_room));
        items.add(getString(R.string.study));
        items.add(getString(R.string.bathroom));

        ra = new RoomAdapter(getActivity(),items,roomRecyclerView);
        roomRecyclerView.setAdapter(ra);
        roomRecyclerView.smoothScrollToPosition(ra.getItemCount()-1);
        roomRecyclerView.smoothScrollToPosition(0);

        // Add icon onclick listener
        addRoomIcon.setOnClickListener(v->{
            InputPopup inputPopup = new InputPopup(getActivity());
            inputPopup.getLeftText().setOnClickListener(view2->{
                inputPopup.dismiss();
            });

            inputPopup.getRightText().setOnClickListener(view2->{
                String newRoom = inputPopup.getInputter().getInputter().getText().toString().trim();
                // Duplicates are tested before emptiness, against the trimmed name, and the match
                // is exact: with Kitchen in the list, entering kitchen is accepted as a new room.
                if(items.contains(newRoom)){
                    inputPopup.getInputter().getTextInputLayout().setErrorEnabled(true);
                    inputPopup.getInputter().getTextInputLayout().setError(getString(R.string.room_already_exists));
                }
                else if(newRoom.isEmpty()){
                    inputPopup.getInputter().getTextInputLayout().setErrorEnabled(true);
                    inputPopup.getInputter().getTextInputLayout().setError(getString(R.string.room_name_cannot_be_empty));
                }
                else{
                    // New rooms go to the top of the list; the popup closes only on success, so
                    // after an error it stays open for the user to correct the name.
                    items.add(0, newRoom);
                    ra.notifyDataSetChanged();
                    inputPopup.dismiss();
                }
            });
            inputPopup.showPopupWindow();
        });

        // Trash bin onclick listener
        trashBinIcon.setOnClickListener(v->{

            // Ticks from the previous mode are cleared on every toggle, so delete mode always
            // starts with no rooms selected.
            ra.tickedMap.clear();
            deleteMode = !deleteMode;
            ra.showSwipedLayout(deleteMode);

            // In delete mode the add icon is hidden, so the list cannot grow while rows are being
            // selected.
            if(deleteMode){
                addRoomIcon.setVisibility(View.INVISIBLE);
                trashBinIcon.setImageDrawable(getActivity().getDrawable(R.drawable.purple_cicled_ticked_no_fill));
                bottomButton.setBackground(getActivity().getDrawable(R.drawable.v2_botton_bg_red));
                bottomButton.setText(getString(R.string.delete_rooms));
            }else{
                addRoomIcon.setVisibility(View.VISIBLE);
                trashBinIcon.setImageDrawable(getActivity().getDrawable(R.drawable.trash_bin_closed_icon));
                bottomButton.setBackground(getActivity().getDrawable(R.drawable.v2_button_bg_main_color));
                bottomButton.setText(getString(R.string.start_enjoying));
            }
        });

        // Bottom button onclick listener
        bottomButton.setOnClickListener(v->{
            if(deleteMode){
                // Only keys mapped to true are removed, and items.remove(s) drops the first entry
                // equal to s.
                for(String s:ra.tickedMap.keySet()){
                    if(ra.tickedMap.get(s)){
                        int index = items.indexOf(s);
                        items.remove(s);
                    }
                }
                ra.tickedMap.clear();
                ra.notifyDataSetChanged();
                // Leaving delete mode works by simulating a tap on the trash icon, which clears
                // the ticks again and restores the add icon and the bottom button.
                trashBinIcon.callOnClick();

            }else{
                String newHomeName = homeNameInputter.getInputter().getText().toString().trim();
                // The home is created with the trimmed name typed by the user, 0 and 0 and an
                // empty string for the middle arguments, and the list of rooms as it stands now.
                TuyaHomeSdk.getHomeManagerInstance().createHome(newHomeName, 0,  0, "", items, new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        Log.i(TAG,"Successfully Created a new home:"+bean.getName());
                        // On success the hosting activity closes; on failure only a log line is
                        // written and the screen stays as it is.
                        if(getActivity()!=null) getActivity().finish();
                    }
                    @Override
                    public void onError(String errorCode, String error) {
                        Log.i(TAG,"failed to create a new home");
                    }
                });
            }
        });


        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the adapter write its own state into the outgoing bundle after the fragment's
        // standard state.
        if(ra!=null) ra.saveStates(outState);
    }

}
