/*
 * Binds a list of ADDevice objects to card view holders in a SwipeRecyclerView and switches all
 * cards between a normal mode and an edit mode. Each bind first unsubscribes the holder from its
 * previous presenter. It then fills in the device's icon, name and group details and subscribes
 * the holder to the device's card presenter, so a holder follows one device at a time. Edit mode,
 * toggled by enterEditMode and leaveEditMode, shakes the cards, shows the remove icon where
 * removal is allowed and turns a touch into a drag. Leaving it restores clicks and press bouncing.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BounceView.BounceView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DeviceUI.V3MainCardViewHolder;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class V2DeviceAdapter extends RecyclerView.Adapter<V3MainCardViewHolder> {
    public List<ADDevice> devices;
    AppCompatActivity activity;
    public GridLayoutManager gridLayoutManager;
    private static final String TAG = "V2DeviceAdapter";
    SwipeRecyclerView swipeRecyclerView;

    /**
     * Read during every bind, so a change takes effect only through the full refresh in
     * enterEditMode and leaveEditMode.
     */
    boolean editMode=false;
    public V2DeviceAdapter(AppCompatActivity activity, List<ADDevice> devices, SwipeRecyclerView swipeRecyclerView) {
        this.devices = devices;
        this.activity = activity;
        this.swipeRecyclerView=swipeRecyclerView;
    }

    @NonNull
    @Override
    public V3MainCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "View Created");
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.v2_general_device_cardview, parent, false);
        V3MainCardViewHolder viewHolder = new V3MainCardViewHolder(itemView, this.activity,this);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull V3MainCardViewHolder holder, int position) {
        // A recycled holder may still be subscribed to the presenter of the device it showed
        // before; unsubscribing first stops that device's updates from reaching this card.
        if(holder.getPresenter()!=null){
            holder.getPresenter().takeUnsubscription(holder);
        }


        ADDevice device = this.devices.get(position);
        //set Icon
        holder.getDeviceIcon().setImageDrawable(Utils.getDrawableByName(activity,ADProductManager.getInstance().getProductModel(device.getData().getPid()).getCategoryModel().getOffDrawableName()));


        // A device with exactly this id is drawn with the group icon style even when it is not
        // flagged as a group.
        if(device.getData().getDeviceId().equals("5842420")){
            holder.getDeviceIcon().setIsGroup(true);
        }
        //group cards
        if(device.getData().isGroup()){
            // The label counts the grouped device ids; for example, three ids give "X3".
            holder.getDeviceIcon().setIsGroup(true);
            holder.getGroupCountText().setVisibility(View.VISIBLE);
            holder.getGroupIconBackground().setVisibility(View.VISIBLE);
            holder.getGroupCountText().setText("X"+device.getGroupedDeviceIds().size());
        }else{
            // Both branches set all three group views, so a recycled holder never keeps the group
            // styling of its previous device.
            holder.getDeviceIcon().setIsGroup(device.getData().getDeviceId().equals("5842420"));
            holder.getGroupCountText().setVisibility(View.GONE);
            holder.getGroupIconBackground().setVisibility(View.GONE);
        }

        //wire up presenters
        device.getCardPresenter().takeSubscription(holder);
        // Kept on the holder so the next bind can unsubscribe from this presenter.
        holder.setPresenter(device.getCardPresenter());

        holder.getDeviceName().setText(device.getData().getDeviceName());

        // Set on every bind, so the listener is always attached for the holder's current binding.
        holder.getRemoveIcon().setOnClickListener(view -> holder.removeSelf());
        /*
        EditMode Styling
         */
        if(editMode){
            // Shows the remove icon only when the current user may remove devices from this
            // device's home. Otherwise it uses INVISIBLE, which keeps the icon's space so the card
            // layout does not shift.
            holder.getRemoveIcon().setVisibility(ADUser.getInstance().canRemoveDevice(device.getData().getHome())?View.VISIBLE:View.INVISIBLE);

            Animation rotationAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            // Shortens each card's shake by 1 to 60 ms so the cards move out of step. For example,
            // a 200 ms shake becomes somewhere from 140 to 199 ms.
            rotationAnimation.setDuration(rotationAnimation.getDuration()-60+(int)(Math.random()*60));
            holder.getCard().startAnimation(rotationAnimation);
            // A scale of 1 leaves the card unscaled when pressed during edit mode.
            BounceView.addAnimTo(holder.getCard()).setScaleForPushInAnim(1f,1f);

            holder.getCard().setClickable(false);

            // Long-press drag is a setting of the whole list, so every bind sets it again to match
            // the current mode.
            swipeRecyclerView.setLongPressDragEnabled(true);
            holder.getCard().setOnTouchListener(new View.OnTouchListener(){
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Any touch on the card starts dragging this holder; returning false passes
                    // the touch on to the view's own handling.
                    swipeRecyclerView.startDrag(holder);
                    return false;
                }
            });

        }else{
            holder.getRemoveIcon().setVisibility(View.INVISIBLE);
            holder.getCard().clearAnimation();
            holder.getCard().setClickable(true);
            swipeRecyclerView.setLongPressDragEnabled(false);

            // Removing the listener stops touches from starting drags once edit mode ends.
            holder.getCard().setOnTouchListener(null);
            // In normal mode a press shrinks the card to 95 percent, and the holder keeps this
            // BounceView.
            holder.setBounceView((BounceView) BounceView.addAnimTo(holder.getCard()).setScaleForPushInAnim(0.95f,0.95f));

        }



        holder.setIsRecyclable(true);
        holder.syncStatusWithPresenter();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onViewRecycled(@NonNull V3MainCardViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // The id is derived from the device id string rather than the position, so it stays the
        // same for a device when the list order changes.
        return Utils.hashStringToLong(devices.get(position).getData().getDeviceId());
    }

    /**
     * Rebinds every card, which edit-mode styling needs because it is applied only in
     * onBindViewHolder.
     */
    public void notifyDatasetChanged(){
        super.notifyDataSetChanged();
    }


    public void enterEditMode(){
        this.editMode=true;
        notifyDatasetChanged();
    }


    public void leaveEditMode(){
        this.editMode=false;
        notifyDatasetChanged();
    }
}
