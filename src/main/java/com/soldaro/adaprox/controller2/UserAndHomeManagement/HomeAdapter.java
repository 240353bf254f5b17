/*
 * Lists the user's homes as cards, each showing a name and a nested AvatarAdapter row of accepted
 * members. Cards for pending invitations show the owner's name, a red dot and invited text, and
 * open an accept/reject choice that is sent through the Tuya member API before ADHomeManager is
 * refreshed. For accepted homes a tap asks for confirmation and switches the current home through
 * ADHomeManager. On success the highlight moves from selectedViewholder to the tapped holder and
 * selectedHomeId is updated; every later bind compares against these two fields. A long press with
 * little finger movement opens V3HomeActivity for that home, and when exactly one home exists an
 * extra card lets the user add another.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADMember;
import com.soldaro.adaprox.controller2.Home.ADMemberRole;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BottomConfirmationPopup;
import com.soldaro.adaprox.controller2.UIModules.BounceView.BounceView;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.soldaro.adaprox.controller2.V3UI.V3HomeManagement.V3HomeActivity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder>
{
    private final static String TAG = "HomeAdapter";
    float mCurrPtX = 0, mCurrPtY = 0;
    float mStartPtX = 0, mStartPtY = 0;
    List<ADHome> homes;
    Context context;
    ViewHolder selectedViewholder; // stores the current selected home's viewholder in terms of UI
    /**
     * Id of the highlighted home; set by the constructor and changed only after a successful
     * switch.
     */
    long selectedHomeId;
    public HomeAdapter(Context context, List<ADHome> homes, long selectedHomeId){
        this.homes = homes;
        this.context = context;
        this.selectedHomeId = selectedHomeId;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type){
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Type 1 is the add-home card, which getItemViewType returns only at index homes.size().
        if (type == 1){
            // add home card
            view = layoutInflater.inflate(R.layout.home_info_card_add, parent, false);
            return new ViewHolder(view, type);
        }

        view = layoutInflater.inflate(R.layout.home_info_card, parent, false);
        return new ViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        if (holder.type == 1){
            // "Add home" card
            BounceView.addAnimTo(holder.card).setScaleForPopOutAnim(1.05f, 1.05f);

            holder.addHomeCross.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            holder.addHomeCross.setAlpha(0.45f);

            holder.card.setOnClickListener((cardView)->{
                InputPopup popup = new InputPopup(context, context.getString(R.string.add_home),
                        context.getString(R.string.home_name), context.getString(R.string.default_home_name));

                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Only a confirmed popup adds a home; any other dismissal does nothing.
                        if (popup.isConfirmed()){
                            // start a loading box
                            LoadingPopup loadingPopup = Utils.showLoadingPopup();

                            // add home callback
                            String homeName = popup.getInputter().getInputter().getText()
                                    .toString().trim(); // get home name

                            // The new home gets the manager's default room names. A null errorMsg
                            // means success, and the loading popup is simply closed; this
                            // adapter's homes list is not changed here.
                            ADHomeManager.getInstance().uiAddHome(homeName,
                                    ADHomeManager.getInstance().DEFAULT_ROOM_NAMES, new ADCallbackErrorMsg() {
                                        @Override
                                        public void onResult(String errorMsg) {
                                            loadingPopup.dismiss();
                                            if (errorMsg != null){
                                                // add home failed
                                                Utils.showErrorPopup(errorMsg, 2000);
                                            }
                                        }
                                    });

                        }
                    }
                });

                popup.showPopupWindow();
            });

            return;
        }

        ADHome home = homes.get(position);

        if (home.isPending()){
            // Pending cards always use the unselected colours, whatever selectedHomeId holds.
            holder.setCardBackgroundColor("#f6f7fa");
            holder.setTextColor("#000000");

            holder.avatarRecyclerView.setVisibility(View.INVISIBLE);
            holder.redDot.setVisibility(View.VISIBLE);
            holder.invitedText.setVisibility(View.VISIBLE);

            List<ADMember> members = home.getMembers();
            // The card names the inviting owner rather than the home; if several members are
            // OWNER, the last one found wins.
            for (ADMember member : members){
                if (member.getRole().equals(ADMemberRole.OWNER)){
                    holder.homeName.setText(member.getName());
                }
            }

            // Pending cards get the push-in animation but no long-press handler, so they cannot
            // open the home screen.
            holder.bounceView = (BounceView)BounceView.addAnimTo(holder.card).setScaleForPushInAnim(0.95f, 0.95f);
            holder.card.setOnClickListener((cardView)->{

                // let the user accept or reject the invitation
                List<String> items = new ArrayList<>();
                items.add(ContextManager.getSharedInstance().getContext().getString(R.string.accept));
                items.add(ContextManager.getSharedInstance().getContext().getString(R.string.reject));

                SelectionPopup popup = new SelectionPopup(context, items, null);
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        String option = popup.getSelectedOption();
                        // No option selected means the popup was closed without a choice, so no
                        // request is sent.
                        if (option == null) return;

                        LoadingPopup loadingPopup = Utils.showLoadingPopup();

                        // Compared against the same localized string used for the first item, so
                        // any other option counts as a reject.
                        boolean isAccept = option.equals(ContextManager.getSharedInstance()
                                .getContext().getString(R.string.accept)); // accept=true, reject=false

                        TuyaHomeSdk.getMemberInstance().processInvitation(home.getHomeId(), isAccept, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                loadingPopup.dismiss(); // dismiss loading

                                // The refresh result is ignored; on success no message is shown to
                                // the user.
                                ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
                                    @Override
                                    public void onResult(String errorMsg) {
                                        // do nothing
                                    }
                                });
                            }

                            @Override
                            public void onError(String errCode, String errMsg) {
                                loadingPopup.dismiss();

                                Log.i(TAG, String.format("failed to processInvitation on home %d, accept: %b: %s %s ",
                                        home.getHomeId(), isAccept, errCode, errMsg));
                                Utils.showErrorPopup(context, context.getString(R.string.operation_failed), 3000);
                            }
                        });

                    }
                });

                popup.showPopupWindow();
            });
            return;
        }

        // only show avatars of accepted users
        List<ADMember> memberCache = new ArrayList<>();
        for (ADMember member : home.getMembers()){
            if (!member.isPending()){
                memberCache.add(member);
            }
        }

        // A new AvatarAdapter is created on every bind and tied to this holder's inner list, so
        // setSelectedMode can reach the avatar views already attached there.
        AvatarAdapter adapter = new AvatarAdapter(context, memberCache, holder.avatarRecyclerView);

        holder.avatarRecyclerView.setVisibility(View.VISIBLE);
        holder.redDot.setVisibility(View.INVISIBLE);
        holder.invitedText.setVisibility(View.INVISIBLE);
        holder.avatarRecyclerView.setAdapter(adapter);
        holder.avatarRecyclerView.setNestedScrollingEnabled(false);
        holder.avatarRecyclerView.setHasFixedSize(true);
        // A frozen layout suppresses layout passes and scrolling of the avatar row; selection
        // styling is pushed to its attached views by setSelectedMode.
        holder.avatarRecyclerView.setLayoutFrozen(true);

        // Kept on the holder so the switch handler and the colour block at the end can call
        // setSelectedMode on this row.
        holder.adapter = adapter;

        holder.homeName.setText(home.getName());


        holder.card.setOnClickListener((cardView)->{
            Log.i(TAG, "card triggered");

            // Tapping the home that is already current does nothing.
            if (home.getHomeId() == selectedHomeId) return;

            BottomConfirmationPopup popup = new BottomConfirmationPopup(context);
            popup.getTitleTextView().setText(context.getString(R.string.switch_to_another_home_alert));
            popup.getConfirmTextView().setTextColor(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));

            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popup.isConfirmed()){
                        // The bind-time position picks the target, and the home is fetched again
                        // from ADHomeManager by its id.
                        long targetHomeId = homes.get(position).getHomeId();
                        ADHome targetHome = ADHomeManager.getInstance().getHomeById(targetHomeId);

                        // Shadows the confirmation popup's name; outside taps cannot close it
                        // while the switch runs.
                        LoadingPopup popup = new LoadingPopup(ContextManager.getSharedInstance().getContext());
                        popup.setOutSideDismiss(false);
                        popup.showPopupWindow();

                        ADHomeManager.getInstance().uiSetCurrentHome(targetHome, (errorMsg)->{
                            // switching home
                            popup.dismiss();

                            if (errorMsg == null){
                                // switch home succeeded
                                if (selectedViewholder != null){
                                    // Restores the previous card to the unselected look before
                                    // this one is highlighted, so only one card looks selected.
                                    selectedViewholder.setCardBackgroundColor("#f6f7fa");
                                    selectedViewholder.setTextColor("#000000");
                                    selectedViewholder.adapter.setSelectedMode(false);
                                }

                                holder.setCardBackgroundColor("#6236FF");
                                holder.setTextColor("#ffffff");
                                holder.adapter.setSelectedMode(true);

                                selectedViewholder = holder;
                                // Both fields change together so later binds highlight this home
                                // and no other.
                                selectedHomeId = homes.get(position).getHomeId();
                            }else{
                                // switch home failed
                                Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMsg, 3000);
                            }

                        });
                    }
                }
            });

            popup.showPopupWindow();
        });


        holder.card.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Opens the home screen only if the finger moved less than 20 on both axes since
                // the press began, as recorded by bounceView, so a long drag does not count as a
                // long press.
                if (Math.abs(holder.bounceView.startX - holder.bounceView.currX) < 20
                    && Math.abs(holder.bounceView.startY - holder.bounceView.currY) < 20){
                    Intent intent = new Intent(context, V3HomeActivity.class);
                    intent.putExtra("SELECTED_HOME_ID", homes.get(position).getHomeId());

                    context.startActivity(intent);
                }
                return false;
            }
        });

        // Assigned after the long-click listener is set, but that listener reads it only when
        // fired, by which time this assignment has run.
        holder.bounceView = (BounceView)BounceView.addAnimTo(holder.card).setScaleForPushInAnim(0.95f, 0.95f);

        // Runs on every bind, so a recycled holder always gets colours that match selectedHomeId.
        // The matching holder also becomes selectedViewholder for the next switch.
        if (homes.get(position).getHomeId() == selectedHomeId){
            holder.setCardBackgroundColor("#6236FF");
            holder.setTextColor("#ffffff");
            holder.adapter.setSelectedMode(true);

            selectedViewholder = holder;
        }else{
            holder.setCardBackgroundColor("#f6f7fa");
            holder.setTextColor("#000000");
            holder.adapter.setSelectedMode(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reachable only when getItemCount is larger than homes.size(), that is, with exactly one
        // home: position 0 is the home and position 1 the add card.
        if (position == homes.size()){
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount(){

        if (homes.size() == 1) return 2; // one home plus the "add home" card
        // With zero, or two or more, homes the count equals homes.size(), so no add card is shown.
        return homes.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        RecyclerView avatarRecyclerView;
        TextView homeName;
        CardView card;
        int type;
        ImageView addHomeCross;
        Button virtualButton;
        BounceView bounceView;
        AvatarAdapter adapter;
        CircleImageView redDot;
        TextView invitedText;
        public ViewHolder(View view, int type) {
            super(view);

            this.type = type;
            // Add-card holders bind only card and addHomeCross; every other view field stays null,
            // and onBindViewHolder returns before touching them.
            if (type == 1){
                card = view.findViewById(R.id.home_info_card_add);
                addHomeCross = view.findViewById(R.id.home_info_card_add_cross_icon);
                return;
            }

            avatarRecyclerView = view.findViewById(R.id.home_info_card_avatar_recycler_view);
            homeName = view.findViewById(R.id.home_info_card_home_name);
            card = view.findViewById(R.id.home_info_card);
            virtualButton = view.findViewById(R.id.home_info_card_virtual_button);

            redDot = view.findViewById(R.id.home_info_card_red_dot);
            invitedText = view.findViewById(R.id.home_info_card_invited_text);
        }

        public void setCardBackgroundColor(String colorHex){
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse; every
            // caller here passes a literal #rrggbb value.
            card.setCardBackgroundColor(Color.parseColor(colorHex));
        }

        public void setTextColor(String colorHex){
            // homeName is null in add-card holders, so this is called only on home cards.
            homeName.setTextColor(Color.parseColor(colorHex));
        }
    }
}
