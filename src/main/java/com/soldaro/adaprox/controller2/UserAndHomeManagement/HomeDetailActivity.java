/*
 * Shows one home's details: a curved, snapping horizontal carousel of its members, the current
 * user's avatar, and rows that open the invite, basic-info and room-management screens. The home
 * id comes from the SELECTED_HOME_ID extra and is used to look the home up in ADHomeManager. A
 * copy of that home's member list and the user's role are handed to MiddleSizedAvatarAdapter. An
 * item decoration pads the first and last items so they can reach the screen centre, and
 * centerItems then scrolls the middle member to the centre. The delete button opens a confirmation
 * popup whose dismiss listener checks whether this is the last home.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdflynn.android.library.turn.TurnLayoutManager;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADMemberRole;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelClickableBlock;
import com.soldaro.adaprox.controller2.UnClassifiedStuffs.TempUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class HomeDetailActivity extends AppCompatActivity {
    private static final String TAG = "HomeDetailActivity";
    @BindView(R.id.home_detail_recyclerview) RecyclerView curvedRV;
    @BindView(R.id.home_detail_user_avatar) CircleImageView userAvatar;
    @BindView(R.id.home_detail_delete_button) Button deleteHomeButton;
    @BindView(R.id.home_detail_header_block) HeaderBlock header;
    @BindView(R.id.home_detail_line1_home_info_block) LabelClickableBlock line1InfoBlock;
    @BindView(R.id.home_detail_line2_room_management_block) LabelClickableBlock line2RoomManagementBlock;

    TurnLayoutManager tlm;
    /**
     * These are passed to TurnLayoutManager as the radius and peek distance of the curve.
     */
    int currentR = 1100;
    int currentP = 290;

    LinearSnapHelper snapHelper;

    AlertPopUp deleteHomeAlertPopup;

    /**
     * This must be set before centerItems runs, because centerItems reads its item count.
     */
    MiddleSizedAvatarAdapter msaa;

    /**
     * This is 0 when the launching intent has no SELECTED_HOME_ID extra.
     */
    long homeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_home_detail);

        ButterKnife.bind(this);

        // Glide loading static images like avatars
        Glide.with(this)
                .load(UserManager.getCurrentUser().getHeadPic())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(userAvatar);

        // The id is later passed on to RoomManagementActivity under the same extra key.
        homeId = getIntent().getLongExtra("SELECTED_HOME_ID", 0);

        ArrayList<TempUser> members = new ArrayList<>();
        members.add(new TempUser("A", R.drawable.male_elder));
        members.add(new TempUser("B", R.drawable.female_middle_age));
        members.add(new TempUser("C", R.drawable.female_middle_age));
        members.add(new TempUser("D", R.drawable.female_teenager));

        int[] avatarCoords = new int[2];
        // Only the x coordinate (index 0) is handed to the adapter.
        userAvatar.getLocationOnScreen(avatarCoords);

        header.getRightIcon().setOnClickListener(view -> {
            // InviteMemberActivity adds the member to the manager's current home, not to homeId.
            startActivity(new Intent(this, InviteMemberActivity.class));
        });

        // The carousel shows a copy of the home's members, with the current user's role there.
        ADHome home = ADHomeManager.getInstance().getHomeById(homeId);
        // Owner is checked first, so a user who is both owner and admin gets OWNER.
        ADMemberRole myRole = ADUser.getInstance().isUserOwner(home) ? ADMemberRole.OWNER
                : ADUser.getInstance().isUserAdmin(home) ? ADMemberRole.ADMIN : ADMemberRole.COMMON;
        // The adapter gets its own ArrayList, so adding or removing items there does not change
        // the home's member list.
        msaa = new MiddleSizedAvatarAdapter(this, new ArrayList<>(home.getMembers()), curvedRV, avatarCoords[0], myRole.toInt());
        curvedRV.setAdapter(msaa);
        tlm = new TurnLayoutManager(this,
                Gravity.START,
                RecyclerView.HORIZONTAL,
                currentR,
                currentP,
                false);
        curvedRV.setLayoutManager(tlm);

        deleteHomeButton.setOnClickListener(view -> {
            // A new popup is made on each click and kept in the field, so the dismiss listener
            // reads the same instance.
            deleteHomeAlertPopup = new AlertPopUp(this, false);
            // With outside taps disabled, only the popup's own controls can close it.
            deleteHomeAlertPopup.setOutSideDismiss(false);
            deleteHomeAlertPopup.getMessage().setText(getString(R.string.delete_home_altert_message));
            deleteHomeAlertPopup.getRightText().setOnClickListener(innerView -> {
                deleteHomeAlertPopup.dismiss();
            });

            deleteHomeAlertPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // When the user confirmed and exactly one home exists, the last-home error is
                    // shown.
                    if (deleteHomeAlertPopup.isConfirmed()) {
                        ADHomeManager homeManager = ADHomeManager.getInstance();
                        // if there is only one home
                        if (homeManager.getHomes().size() == 1) {
                            Utils.showErrorPopup(HomeDetailActivity.this,
                                    getString(R.string.cannot_delete_or_leave_last_home_message), 3000);
                        }
                    }
                }
            });
            deleteHomeAlertPopup.showPopupWindow();

        });

        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(curvedRV);
        curvedRV.setOnFlingListener(snapHelper);

        curvedRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Both ends are padded; items in between keep the default empty offsets.
                final int position = parent.getChildViewHolder(view).getAdapterPosition();

                // When there is a few items (less than what fits in the center), they are still evenly
                // distributed in normal RecyclerView, with extra empty space on both sides.
                // We fake this with adding margins to make first and the last items centered.
                if (position == 0 || position == state.getItemCount() - 1) {
                    int avatarWidth = (int) getResources().getDimension(R.dimen.home_detail_member_avatar_width);
                    int avatarMargin = (int) getResources().getDimension(R.dimen.home_detail_member_avatar_margin);
                    // Example: a 1080 px screen, a 200 px avatar and a 20 px margin give 540 - 100
                    // - 20 = 420, so the first avatar's centre lands at 420 + 20 + 100 = 540, the
                    // middle of the screen.
                    int sideMargin = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - avatarWidth / 2 - avatarMargin;
                    // With a single item, position 0 matches first, so only the left side is
                    // padded.
                    if (position == 0) {
                        setupOutRect(outRect, sideMargin, true);
                    } else {
                        setupOutRect(outRect, sideMargin, false);
                    }
                }
            }

            private void setupOutRect(Rect outRect, int margin, boolean isPositive) {
                if (isPositive) {
                    outRect.left = margin;
                } else {
                    outRect.right = margin;
                }
            }
        });

        // The cast requires the drawable to be a bitmap. The round crop is set as the background
        // behind the image Glide loads.
        Bitmap src = ((BitmapDrawable) getDrawable(R.drawable.young_man_icon)).getBitmap();
        Bitmap circleBitmap = Utils.getCircleCroppedBitmap(src);
        BitmapDrawable circleBitmapDrawable = new BitmapDrawable(getResources(), circleBitmap);
        userAvatar.setBackground(circleBitmapDrawable);

        // put user to the middle
        centerItems();

        // This row passes no home id; HomeBasicInfoActivity edits the manager's current home.
        line1InfoBlock.getLayout().setOnClickListener(view -> {
            startActivity(new Intent(this, HomeBasicInfoActivity.class));
        });

        line2RoomManagementBlock.getLayout().setOnClickListener(view -> {
            Intent intent = new Intent(this, RoomManagementActivity.class);
            intent.putExtra("SELECTED_HOME_ID", this.homeId);
            startActivity(intent);
        });
    }

    /**
     * Jumps to the middle item, then in a posted runnable asks the snap helper how far that item
     * is from its snap point and scrolls by that amount. The post is needed because the item's
     * view only exists after the next layout pass.
     */
    private void centerItems() {
        snapHelper.attachToRecyclerView(curvedRV);
        // Example: 5 items give position 2, the true middle; 4 items give 2, the right-hand item
        // of the middle pair.
        final int position = msaa.getItemCount() / 2;
        curvedRV.scrollToPosition(position);
        curvedRV.post(new Runnable() {
            @Override
            public void run() {
                final View view = tlm.findViewByPosition(position);
                // If the item has not been laid out, no snap correction is applied.
                if (view == null) { return; }
                final int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(tlm, view);
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    curvedRV.scrollBy(snapDistance[0], snapDistance[1]);
                }
            }
        });
        snapHelper.attachToRecyclerView(null);

        // if there are even number of members, use the right side member to align
        // otherwise, align with the middle member
        // in this scenario, it scrolls a bit to the center
        if (msaa.getItemCount() % 2 == 0) {
            int avatarWidth = (int) getResources().getDimension(R.dimen.home_detail_member_avatar_width);
            int avatarMargin = (int) getResources().getDimension(R.dimen.home_detail_member_avatar_margin);
            curvedRV.post(new Runnable() {
                @Override
                public void run() {
                    curvedRV.scrollBy(-avatarMargin/2-avatarWidth/2, -avatarMargin/2-avatarWidth/2);
                }
            });
        }
    }
}
