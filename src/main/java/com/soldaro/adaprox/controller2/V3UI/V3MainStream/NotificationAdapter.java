/*
 * Lists pending home invitations and lets the user accept or decline each one. Each row's text
 * joins the inviter name, a localized invite phrase and the home name. Tapping a row opens a
 * popup, and closing that popup sends the choice to Tuya's member API. On success the invitation
 * is removed from the list and every row is redrawn. Services are then reinitialised with the
 * context cast to AppCompatActivity, so the adapter must be built with an activity context.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The list is held by reference, so removals made here also change the caller's list.
     */
    List<FamilyInvitationNotification> notifications;
    Context context;

    public NotificationAdapter(Context context, List<FamilyInvitationNotification> notifications){
        this.context=context;
        this.notifications=notifications;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.notification_item_view,viewGroup,false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder notificationViewHolder, int i) {
        Utils.addRippleEffect(notificationViewHolder.layout);
        final FamilyInvitationNotification notification=notifications.get(i);
        // With inviter "Ana" and home "Flat", the row reads "Ana", then the translated invite
        // phrase, then "Flat".
        notificationViewHolder.message.setText(String.format("%s "+context.getString(R.string.invite_message)+" %s",notification.getInviterName(),notification.getHomeName()));
        notificationViewHolder.layout.setOnClickListener(view -> {
            AlertPopUp up=new AlertPopUp(context,true);
            up.getRightText().setText(context.getString(R.string.accept)); up.getRightText().setTextColor(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
            up.getLeftText().setText(context.getString(R.string.decline));
            up.getMessage().setText(notificationViewHolder.message.getText().toString());
            // Outside taps do not close the popup, so they cannot trigger the dismiss listener
            // below.
            up.setOutSideDismiss(false);
            up.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal sends an answer: confirmed true accepts the invitation and
                    // false rejects it.
                    final boolean confirmed=up.isConfirmed();
                    TuyaHomeSdk.getMemberInstance().processInvitation(notification.getHomeId(), confirmed, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            Utils.showErrorPopup(context,context.getString(confirmed?R.string.successfully_accepted_home_msg:R.string.successfully_rejected_home_msg),3000);
                            Utils.initializeServices((AppCompatActivity) context);
                            // The item is removed by object and not by index i, because this
                            // callback runs later and the row's position may have changed by then.
                            notifications.remove(notification);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String code, String error) {
                            // On error the list is left as it is, so the invitation stays visible
                            // and can be tapped again.
                            Utils.showErrorPopup(context,context.getString(R.string.operation_failed),3000);
                        }
                    });
                }
            });
            up.showPopupWindow();
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * This is an inner class, and ButterKnife.bind in its constructor fills the four annotated
     * fields from the row view.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_item_card)
        CardView card;

        @BindView(R.id.notification_item_message)
        TextView message;

        @BindView(R.id.notification_item_title)
        TextView title;

        @BindView(R.id.notification_item_constraintlayout)
        ConstraintLayout layout;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
