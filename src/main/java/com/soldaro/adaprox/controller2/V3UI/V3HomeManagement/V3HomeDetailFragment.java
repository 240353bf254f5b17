/*
 * Shows one home's detail screen. It has a curved, horizontally scrolling carousel of the home's
 * accepted members, the user's avatar, and actions to edit home info, manage rooms, invite
 * members, and delete or leave the home. The home is looked up by the id in the fragment
 * arguments, and the user's role in it (owner, admin or common) is worked out once. That role
 * picks the bottom button's wording and is handed to the adapter and to the next screens. Snap
 * helper, adapter and layout manager are built in onCreateView, and then centerItems scrolls the
 * carousel so its middle sits under the screen centre.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdflynn.android.library.turn.TurnLayoutManager;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADMember;
import com.soldaro.adaprox.controller2.Home.ADMemberRole;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.BottomConfirmationPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.soldaro.adaprox.controller2.UserAndHomeManagement.MiddleSizedAvatarAdapter;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class V3HomeDetailFragment extends Fragment{

    private static final String TAG = "V3HomeDetailFragment";

    /**
     * Read from the fragment arguments, defaulting to 0 when absent, and reused as the argument
     * for the screens this one navigates to.
     */
    long homeId;

    @BindView(R.id.home_detail_recyclerview)
    RecyclerView curvedRV;

    @BindView(R.id.home_detail_user_avatar)
    CircleImageView userAvatar;

    @BindView(R.id.home_detail_delete_button)
    MyLargeButton deleteHomeButton;

    @BindView(R.id.home_detail_header_block)
    HeaderBlock header;

    @BindView(R.id.home_detail_line1_home_info_block)
    LabelClickableBlock line1InfoBlock;

    @BindView(R.id.home_detail_line2_room_management_block)
    LabelClickableBlock line2RoomManagementBlock;

    TurnLayoutManager tlm;
    /**
     * Curve settings handed to the turning layout manager when it is built in onCreateView.
     */
    int currentR = 1100, currentP = 290;

    LinearSnapHelper snapHelper;

    MiddleSizedAvatarAdapter msaa;

    /**
     * Stays COMMON unless the owner or admin check in onCreateView raises it; its toInt() value is
     * what the adapter and the info and room screens receive.
     */
    ADMemberRole myRole = ADMemberRole.COMMON;

    /**
     * Members shown in the carousel; this same list object is given to the adapter, so it is
     * refilled before the adapter is built.
     */
    List<ADMember> validADMembers = new ArrayList<>();

    BottomConfirmationPopup confirmationPopup;
    /**
     * Set when the delete/leave button opens its confirmation popup, so repeated taps do not open
     * a second one; it is cleared only when the popup is dismissed without confirming.
     */
    boolean bottomButtonClicked = false;

    ADHome home = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_home_detail, container, false);
        ButterKnife.bind(this, view);

        Glide.with(this).load(UserManager.getCurrentUser().getHeadPic())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(userAvatar);

        homeId = getArguments().getLong("SELECTED_HOME_ID", 0);
        home = ADHomeManager.getInstance().getHomeById(homeId);
        // The owner check runs first, so a user who passes both checks counts as OWNER.
        if( ADUser.getInstance().isUserOwner(home) == true ){
            myRole = ADMemberRole.OWNER;
        }else if( ADUser.getInstance().isUserAdmin(home) == true ){
            myRole = ADMemberRole.ADMIN;
        }

        Log.i(TAG, "my role: " + myRole);

        // INVISIBLE rather than GONE keeps the header's layout the same whether or not the invite
        // icon is offered.
        if( ADUser.getInstance().canAddMember(home) == true ) {
            header.getRightIcon().setVisibility(View.VISIBLE);
        }else{
            header.getRightIcon().setVisibility(View.INVISIBLE);
        }

        deleteHomeButton.setStyle(MyLargeButton.MyButtonStyle.WARNING);
        // Owners delete the home and everyone else can only leave it; the label, the alert text
        // and the success text all follow this same OWNER test.
        deleteHomeButton.setText(getString(myRole.equals(ADMemberRole.OWNER)?R.string.delete_home:R.string.leave_home));
        deleteHomeButton.setOnClickListener(v -> {
            if( bottomButtonClicked == true ) return;
            bottomButtonClicked = true;

            confirmationPopup = new BottomConfirmationPopup(getActivity());
            confirmationPopup.getTitleTextView().setText(getString(myRole.equals(ADMemberRole.OWNER)?R.string.delete_home_altert_message:R.string.leave_home_altert_message));
            confirmationPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if( confirmationPopup.isConfirmed() == true ){
                        // After confirmation the flag stays set, so the button ignores further
                        // taps from then on.
                        bottomButtonClicked = true;
                        // With only one home left, nothing is sent and only an error is shown.
                        if( ADHomeManager.getInstance().getHomes().size() == 1 ){
                            Utils.showErrorPopup(getActivity(), getString(R.string.cannot_delete_or_leave_last_home_message), 2000);
                        }else {
                            LoadingPopup popup = Utils.showLoadingPopup();
                            // Delete and leave go through the same call, which removes the user's
                            // own member record from this home.
                            TuyaHomeSdk.getMemberInstance().removeMember(home.getUserMember().getMemberId(), new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    popup.dismiss();
                                    // A reply arriving after the user left the screen has nothing to show.
                                    if (getActivity() == null) return;
                                    Utils.showErrorPopup(getActivity(), getString(myRole.equals(ADMemberRole.OWNER)?R.string.delete_home_success_message:R.string.leave_home_success_message), 3000);
                                    // Waits one second so the success message can be seen before
                                    // the activity closes; the activity may be gone by then, hence
                                    // the second null check.
                                    new CountDownTimer(1000, 1000){
                                        @Override
                                        public void onTick(long millisUntilFinished) {}

                                        @Override
                                        public void onFinish() {
                                            if (getActivity() == null) return;
                                            getActivity().finish();
                                        }
                                    }.start();
                                }

                                @Override
                                public void onError(String code, String error) {
                                    popup.dismiss();
                                    if (getActivity() == null) return;
                                    Utils.showErrorPopup(getActivity(), getString(R.string.operation_failed), 2000);
                                }
                            });
                        }
                    }else{
                        // Dismissed without confirming, so the button is re-enabled.
                        bottomButtonClicked = false;
                    }
                }
            });
            confirmationPopup.showPopupWindow();
        });

        snapHelper = new LinearSnapHelper();
        // Attaching installs the helper's own fling listener; the next line sets that same object
        // again.
        snapHelper.attachToRecyclerView(curvedRV);

        curvedRV.setOnFlingListener(snapHelper);
        curvedRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only the first and last adapter positions get extra offsets; every other item
                // keeps the default of zero.
                int index = parent.getChildViewHolder(view).getAdapterPosition();

                // pad the first and last items so they can be centered on screen
                if(index == 0 || index == state.getItemCount()-1) {
                    int width = (int)getResources().getDimension(R.dimen.home_detail_member_avatar_width);
                    int avatarMargin = (int)getResources().getDimension(R.dimen.home_detail_member_avatar_margin);
                    // Half the screen minus half an avatar and one margin. For example, a 1080px
                    // screen with a 200px avatar and a 20px margin gives 540 - 100 - 20 = 420px,
                    // enough for an end item to reach the middle.
                    int sideMargin = (Resources.getSystem().getDisplayMetrics().widthPixels/2) - width/2 - avatarMargin;
                    setupOutRect(outRect, sideMargin, index == 0);
                }
            }
            // isFirst: index 0 gets left padding, the last item gets right padding.
            // With a single item only the left side is padded.
            private void setupOutRect(Rect rect, int value, boolean isFirst){
                if(isFirst) rect.left = value;
                else rect.right = value;
            }
        });

        // The avatar view also gets a circle-cropped built-in icon as its background, behind
        // whatever the image loader draws into it.
        Bitmap bitmap = ((BitmapDrawable) getActivity().getDrawable(R.drawable.young_man_icon)).getBitmap();
        bitmap = Utils.getCircleCroppedBitmap(bitmap);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        userAvatar.setBackground(drawable);

        // Pending members, who have not accepted yet, stay off the carousel. The list is filled
        // afresh each time the view is created again, e.g. on coming back from the rooms screen.
        validADMembers.clear();
        for(ADMember member:home.getMembers()){
            if(member.isPending() == false){
                validADMembers.add(member);
            }
        }

        int location[] = new int[2];
        // Only the avatar's x coordinate on screen is passed on to the adapter.
        userAvatar.getLocationOnScreen(location);
        msaa = new MiddleSizedAvatarAdapter(getActivity(), validADMembers, curvedRV, location[0], myRole.toInt());
        curvedRV.setAdapter(msaa);

        tlm = new TurnLayoutManager(getActivity(), Gravity.START, RecyclerView.HORIZONTAL, currentR, currentP,false);
        curvedRV.setLayoutManager(tlm);

        // Must run after both the adapter and the layout manager are set, since it reads the item
        // count and finds views through the layout manager.
        centerItems();

        line1InfoBlock.getLayout().setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putLong("SELECTED_HOME_ID", homeId);
            // The info and room screens get the role as well as the id; the invite screen gets
            // only the id.
            data.putInt("MY_ROLE_IN_HOME", myRole.toInt());
            Navigation.findNavController(v).navigate(R.id.action_v3HomeDetailFragment_to_v3HomeBasicInfoFragment, data);
        });

        line2RoomManagementBlock.getLayout().setOnClickListener(v -> {
            // Permission is checked at tap time, so the row stays visible for every role and a
            // denied user sees an error popup.
            if( ADUser.getInstance().canEditAndRemoveRoom(home) == false ){
                Utils.showErrorPopup(getActivity(), ErrorMessages.PERMISSION_DENIED, 2000);
                return;
            }
            Bundle data = new Bundle();
            data.putLong("SELECTED_HOME_ID", homeId);
            data.putInt("MY_ROLE_IN_HOME", myRole.toInt());
            Navigation.findNavController(v).navigate(R.id.action_v3HomeDetailFragment_to_v3HomeRoomManagementFragment, data);
        });

        header.getRightIcon().setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putLong("SELECTED_HOME_ID", homeId);
            Navigation.findNavController(v).navigate(R.id.action_v3HomeDetailFragment_to_v3HomeInviteMemberFragment, data);
        });

        header.getLeftInvisibleView().setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        return view;
    }

    /**
     * Scrolls the carousel so its middle item, or for an even count the gap between the two middle
     * items, ends up centred. The snap helper stays attached only while the correction is posted
     * and is detached before this method returns. The posted correction still uses the helper, but
     * only to compute a distance.
     */
    private void centerItems() {
        // Already attached in onCreateView, so here this call changes nothing.
        snapHelper.attachToRecyclerView(curvedRV);
        // Integer division: 5 items give position 2, the exact middle; 4 items also give position
        // 2, the right-hand one of the middle pair.
        int centerPos = msaa.getItemCount() / 2;
        curvedRV.scrollToPosition(centerPos);

        // Posted so it runs after the jump has been laid out; if the target view still is not
        // found, no correction is made.
        curvedRV.post(() -> {
            View centerView = tlm.findViewByPosition(centerPos);
            if (centerView == null) return;
            int[] distanceToCenter = snapHelper.calculateDistanceToFinalSnap(tlm, centerView);
            if (distanceToCenter[0] != 0 || distanceToCenter[1] != 0)
                curvedRV.scrollBy(distanceToCenter[0], distanceToCenter[1]);
        });
        // Detaching removes the helper's scroll and fling listeners from the list.
        snapHelper.attachToRecyclerView(null);

        // with an even item count, shift by half an item so the middle gap is centered
        if(msaa.getItemCount()%2 == 0) {
            int width = (int)getResources().getDimension(R.dimen.home_detail_member_avatar_width);
            int avatarMargin = (int)getResources().getDimension(R.dimen.home_detail_member_avatar_margin);

            curvedRV.post(() -> {
                // Runs after the snap correction posted above. With a 200px avatar and a 20px
                // margin it scrolls 10 + 100 = 110px back, from the right-hand middle item to the
                // gap on its left.
                curvedRV.scrollBy(-avatarMargin/2-width/2, -avatarMargin/2-width/2);
            });
        }
    }
}
