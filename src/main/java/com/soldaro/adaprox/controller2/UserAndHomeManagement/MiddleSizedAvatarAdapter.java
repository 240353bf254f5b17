/*
 * Shows home members as round avatars in a horizontally scrolling RecyclerView and opens a
 * member-details popup when one is tapped. A tap first scrolls the list so the avatar moves toward
 * the middle of the screen. After 300 ms it puts a circular spotlight on the avatar and shows
 * either an editable popup or a read-only one, chosen by myRole and the member's role. The
 * editable popup can switch the member between ADMIN and COMMON, and can remove the member after
 * confirmation. A successful removal takes the member out of the list this adapter shares with its
 * caller and refreshes the rows. Dismissing either popup also dismisses the spotlight.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADMember;
import com.soldaro.adaprox.controller2.Home.ADMemberRole;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MemberInfoPopUp;
import com.soldaro.adaprox.controller2.UIModules.MemberInfoPopupNonAdmin;

import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.UUID;

import razerdp.basepopup.BasePopupWindow;

public class MiddleSizedAvatarAdapter extends RecyclerView.Adapter<MiddleSizedAvatarAdapter.AvatarViewHolder> {
    /**
     * Held by reference, not copied, so the delete flow's remove changes the caller's list as
     * well.
     */
    List<ADMember> members;
    Activity context;
    RecyclerView recyclerView;
    int XCenter;
    /**
     * Role code of the viewer; only the value 2 can lead to the editable popup.
     */
    int myRole;
    int id = 0;
    static final String TAG = "MiddleSizedAvatarAdapter";

    public MiddleSizedAvatarAdapter(Activity context, List<ADMember> members, RecyclerView recyclerView, int x, int myRole) {
        this.members = members;
        this.context = context;
        this.recyclerView = recyclerView;
        this.XCenter = x;
        this.myRole = myRole;
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns 0, so every row inflates this same avatar layout.
        View v = LayoutInflater.from(context).inflate(R.layout.home_detail_member_avatar, parent, false);
        return new AvatarViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        ADMember member = members.get(position);


        // The default avatar shows while the icon loads and stays if the load fails.
        Glide.with(context)
                .load(member.getIconUrl())
                .error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .into(holder.imageView);


        holder.imageView.setOnClickListener(v -> {
            int[] location1 = new int[2];
            holder.imageView.getLocationOnScreen(location1);
            // Pixel distance from the avatar's left edge to the middle of the full display width.
            // It is positive when the avatar sits left of centre: a 1080 px display with the
            // avatar at x=200 gives 540 - 200 = 340.
            int offSet = Resources.getSystem().getDisplayMetrics().widthPixels / 2
                    - location1[0];

            // Posting runs the scroll on the RecyclerView's message queue after the click handling
            // returns.
            recyclerView.post(() -> {
                int dimen = (int) context.getResources().getDimension(R.dimen.home_detail_member_avatar_margin);
                float width = Utils.dpToPixels(context, dimen);

                // dx = -offSet + (int)width / 4 * 3, with integer division before the multiply.
                // With offSet 340 and width 40: -340 + 10 * 3 = -310. That scrolls 310 px back, so
                // the avatar moves right toward the centre.
                recyclerView.smoothScrollBy((int) (-offSet + ((int) width / 4 * 3)), 0);

            });

            // A single 300 ms interval with an empty onTick delays the spotlight and popup so the
            // scroll can move the avatar first.
            new CountDownTimer(300, 300) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    // The spotlight is kept in view so both popups' dismiss listeners can close
                    // it.
                    MaterialIntroView view = new MaterialIntroView.Builder(context)
                            .enableGestureDrawable(false)
                            .enableIcon(false)
                            .enableFadeAnimation(true)
                            .setFadeAnimationDuration(200)
                            .setFocusGravity(FocusGravity.CENTER)
                            .setFocusType(Focus.MINIMUM)
                            .setShape(ShapeType.CIRCLE)
                            .setTarget(holder.imageView)
                            .setUsageId(UUID.randomUUID().toString())
                            .setIdempotent(false)
                            .setTargetPadding(0)
                            .show();

                    // The editable popup opens only when myRole is 2 and the member's role code is
                    // not 2; every other combination gets the read-only popup.
                    if (myRole == 2 && member.getRole().toInt() != 2) {
                        MemberInfoPopUp memberInfo = new MemberInfoPopUp(context);
                        memberInfo.setPopupGravity(Gravity.CENTER | Gravity.BOTTOM);
                        // The switch starts on exactly when the member's current role is ADMIN.
                        memberInfo.getLine1().getSwitchButton().setChecked(member.getRole().equals(ADMemberRole.ADMIN));
                        memberInfo.getEmail().setText(member.getAccount());
                        memberInfo.getMemberName().setText(member.getName());

                        memberInfo.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                view.dismiss();
                            }
                        });

                        memberInfo.getLine1().getSwitchButton().setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                                // Nothing is sent when the switch state maps to the role the
                                // member already has.
                                ADMemberRole role = isChecked ? ADMemberRole.ADMIN : ADMemberRole.COMMON;
                                if (role.equals(member.getRole())) {
                                    return;
                                }

                                // On error the switch moves back to the member's current role
                                // and the message shows for 2000 ms.
                                member.uiSetRole(role, new ADCallbackErrorMsg() {
                                    @Override
                                    public void onResult(@Nullable String s) {
                                        if (s != null) {
                                            // This resets the switch to the unchanged role, so the
                                            // equality check above turns any change event this
                                            // raises into a no-op.
                                            view.setChecked(member.getRole().equals(ADMemberRole.ADMIN));
                                            Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), s, 2000);
                                        }
                                    }
                                });
                            }
                        });

                        // Tapping the second line asks for confirmation before anything is
                        // removed.
                        memberInfo.getLine2().getLayout().setOnClickListener(onclickView -> {

                            // alert pop up
                            AlertPopUp confirmPopUp = new AlertPopUp(context, false);
                            confirmPopUp.getLeftText().setText(context.getString(R.string.delete));
                            confirmPopUp.getLeftText().setTextColor(context.getColor(R.color.warningRed));
                            confirmPopUp.getRightText().setText(context.getString(R.string.cancel));
                            confirmPopUp.getRightText().setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
                            confirmPopUp.getMessage().setText(context.getString(R.string.delete_member_message));
                            // Taps outside the alert don't dismiss it.
                            confirmPopUp.setOutSideDismiss(false);

                            confirmPopUp.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @SuppressLint("NotifyDataSetChanged")
                                @Override
                                public void onDismiss() {
                                    // The choice is read when the alert closes; only a confirmed
                                    // alert starts removal, and cancelling does nothing.
                                    if (confirmPopUp.isConfirmed()) {
                                        LoadingPopup loadingPopup = Utils.showLoadingPopup();
                                        member.getHome().uiRemoveMember(member, new ADCallbackErrorMsg() {
                                            @Override
                                            public void onResult(@Nullable String errorMsg) {
                                                // The loading popup closes on both success and
                                                // failure.
                                                loadingPopup.dismiss();
                                                if (errorMsg == null) {
                                                    // The member leaves the shared list before
                                                    // notifyDataSetChanged, so getItemCount drops by one
                                                    // and the row disappears. Closing memberInfo
                                                    // afterwards also dismisses the spotlight through
                                                    // its dismiss listener.
                                                    members.remove(member);
                                                    member.delete();
                                                    notifyDataSetChanged();
                                                    memberInfo.dismiss();
                                                } else {
                                                    // On failure the list and the open info popup stay
                                                    // as they were.
                                                    Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMsg, 2000);
                                                }
                                            }
                                        });
                                    }
                                }
                            });

                            confirmPopUp.showPopupWindow();

                        });

                        memberInfo.showPopupWindow(holder.imageView);

                    } else {
                        MemberInfoPopupNonAdmin memberInfoPopupNonAdmin = new MemberInfoPopupNonAdmin(context);
                        memberInfoPopupNonAdmin.setPopupGravity(Gravity.CENTER | Gravity.BOTTOM);
                        memberInfoPopupNonAdmin.showPopupWindow(holder.imageView);
                        // Any role code above 0 reads as administrator; 0 or below reads as common
                        // member.
                        memberInfoPopupNonAdmin.getLine1().getRightLabel().setText((member.getRole().toInt() > 0) ? context.getString(R.string.administrator) : context.getString(R.string.common_member));
                        memberInfoPopupNonAdmin.getEmail().setText(member.getAccount());
                        memberInfoPopupNonAdmin.getMemberName().setText(member.getName());
                        memberInfoPopupNonAdmin.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                view.dismiss();
                            }
                        });


                    }
                }
            }.start();
        });
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getRealItemCount() {
        return members.size();
    }


    /**
     * Caches the avatar image view, found once when the holder is created, so binding doesn't
     * search the row again.
     */
    class AvatarViewHolder extends RecyclerView.ViewHolder {
        View view;
        int type;
        CircleImageView imageView;


        public AvatarViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.view = itemView;
            imageView = this.view.findViewById(R.id.home_detail_member_avatar);
            this.type = type;

        }
    }
}
