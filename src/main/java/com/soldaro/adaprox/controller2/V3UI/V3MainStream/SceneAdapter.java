/*
 * Feeds a RecyclerView with scene cards, one per scene, and runs a scene when its card is tapped.
 * The constructor copies the given list. onCreateViewHolder inflates a card and sizes it to half
 * the screen width. onBindViewHolder reads an icon tag and a colour tag out of the scene name to
 * style the card. A tap asks the Tuya SDK to execute the scene; on success the card switches to a
 * highlighted look for 1.5 seconds, then restores itself using the colour stored on the holder
 * during binding.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {

    //**** Instance variable ****//
    List<SceneBean> sceneBeans = new ArrayList<>();
    Activity activity;

    public SceneAdapter(List<SceneBean> sceneBeans, Activity activity) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        this.sceneBeans = new ArrayList<>();
        this.sceneBeans.addAll(sceneBeans);
        this.activity = activity;
    }

    /** *****
     * DESCRIPTION: Inflate view
     * ***** **/
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params without adding it; RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.adaprox_scene_card, parent, false);
        return new ViewHolder(view, activity);
    }

    /** *****
     * DESCRIPTION: Associate data to holder
     * ***** **/
    @Override
    public void onBindViewHolder(@NonNull SceneAdapter.ViewHolder holder, int position) {

        //**** Get scene data ****//
        final SceneBean sceneBean = sceneBeans.get(position);

        //**** Set looks ****//
        holder.name.setText(sceneBean.getName());
        //**** Parse icon info from the name ****//
        String sceneName = sceneBean.getName();
        int iconIdx = sceneName.lastIndexOf("#I");
        if (iconIdx != -1 && Utils.hasTwoDigits(sceneName, iconIdx + 2)) {
            // Only a tag followed by two digit characters is used. Any other tag is ignored.
            Integer iconIdInt = Integer.parseInt(sceneName.substring(iconIdx + 2, iconIdx + 4));
            holder.icon.setImageDrawable(activity.getDrawable(Utils.getResId("scene_" + iconIdInt, R.drawable.class)));
        } else {
            // A card reused from another scene gets the layout's icon back.
            holder.icon.setImageDrawable(activity.getDrawable(R.drawable.scene_0));
        }
        //**** Parse index and set color ****//
        int sceneColor;
        // The colour tag works the same way: "Lamp #C12" reads "12" and looks up the colour
        // resource sceneColor12; parseInt drops a leading zero, so #C03 maps to sceneColor3.
        int colorIdx = sceneName.lastIndexOf("#C");
        if (colorIdx != -1 && Utils.hasTwoDigits(sceneName, colorIdx + 2)) {
            Integer sceneColorIdx = Integer.parseInt(sceneName.substring(colorIdx + 2, colorIdx + 4));
            sceneColor = activity.getColor(Utils.getResId("sceneColor" + sceneColorIdx, R.color.class));
            //**** Add transparency on icon background ****//
            int iconBackgroundColor = Utils.adjustAlpha(sceneColor, 0.15f);
            // The click feedback and its reset read holder.sceneColor back.
            holder.sceneColor = sceneColor;
            // The icon is tinted with the full scene colour, and its background uses the same
            // colour at 15% alpha.
            holder.icon.setIconAndBackgroundColor(sceneColor, iconBackgroundColor);
        } else {
            // Without a tag the card keeps the look of a new card, not the colour of the scene it
            // showed before.
            holder.sceneColor = Utils.getColorFromAttr(activity, R.attr.v2_mainColor1);
            holder.icon.setStatus(ADCardStatus.NEGATIVE);
        }

        //**** Click listener ****//
        holder.card.setOnClickListener(v -> {
            // executeScene is asynchronous, so nothing changes on the card until the SDK answers;
            // an error only shows a 3000 ms popup with the code and message joined by a colon.
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).executeScene(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Utils.showErrorPopup(code + ": " + error, 3000L);
                }
                @Override
                public void onSuccess() {
                    //**** Give some UI feedback ****//
                    //**** switch status to triggering ****//
                    holder.triggering = true;
                    holder.status.setText(activity.getString(R.string.triggering));
                    // While triggering, the card takes the scene colour, and the text and icon
                    // switch to the subtext colours so they stay readable on it.
                    holder.card.setCardBackgroundColor(holder.sceneColor);
                    holder.icon.setIconAndBackgroundColor(
                            Utils.getColorFromAttr(activity, R.attr.v2_subTextColor1),
                            Utils.getColorFromAttr(activity, R.attr.v2_subTextColor3));
                    holder.name.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_subTextColor1));
                    holder.status.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_subTextColor3));
                    // Total time and interval are both 1500 ms, so the timer acts as a single
                    // delay and onTick has nothing to do.
                    new CountDownTimer(1500, 1500) {
                        @Override
                        public void onTick(long millisUntilFinished) {}
                        @Override
                        public void onFinish() {
                            // The reset rebuilds the idle look from holder.sceneColor, the same
                            // way binding does for a tagged scene, and sets the status to the
                            // untriggered string.
                            holder.triggering = false;
                            holder.status.setText(activity.getString(R.string.untriggered));
                            holder.card.setCardBackgroundColor(Utils.getColorFromAttr(activity, R.attr.v2_subTextColor1));
                            int iconBackgroundColor = Utils.adjustAlpha(holder.sceneColor, 0.15f);
                            holder.icon.setIconAndBackgroundColor(holder.sceneColor, iconBackgroundColor);
                            holder.name.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_textColor1));
                            holder.status.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_textColor3));
                        }
                    }.start();
                }
            });
        });
    }

    /** *****
     * DESCRIPTION: Get item count
     * ***** **/
    @Override
    public int getItemCount() {
        return sceneBeans.size();
    }

    /** *****
     * DESCRIPTION: Not used
     * ***** **/
    public void enterEditMode() {

    }

    /** *****
     * DESCRIPTION: Not used
     * ***** **/
    public void leaveEditMode() {

    }

    /** *****
     * DESCRIPTION: View holder
     * ***** **/
    class ViewHolder extends RecyclerView.ViewHolder {

        //**** UI binding ****//
        @BindView(R.id.scene_card_icon)
        MyDeviceIconView icon;
        @BindView(R.id.scene_card_name)
        TextView name;
        @BindView(R.id.scene_card_status)
        TextView status;
        @BindView(R.id.scene_card_card)
        MyCardView card;
        @BindView(R.id.scene_card_layout)
        ConstraintLayout layout;

        //**** Instance variable ****//
        boolean triggering = false;
        Activity activity;
        int sceneColor;

        public ViewHolder(View view, Activity activity) {
            super(view);
            // Binding must happen before the sizing below, which reads card.
            ButterKnife.bind(this, view);
            this.activity = activity;
            // Holds the default colour until binding replaces it, so a holder always has a colour
            // for the click feedback.
            sceneColor = Utils.getColorFromAttr(activity, R.attr.v2_mainColor1);

            //**** Get card size ****//
            int screenWidth = Utils.getScreenSize(activity)[0];
            // The height comes from the layout file; only the width is replaced.
            int cardHeight = card.getLayoutParams().height;
            // Two cards fit per row with three gaps. Example: a 1080 px screen and a 24 px gap1
            // give (1080 - 72) / 2 = 504 px. The cast applies to the dimension alone, before it is
            // tripled.
            int cardWidth = (screenWidth - (int) activity.getResources().getDimension(R.dimen.gap1) * 3) / 2;
            FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            card.setLayoutParams(cardLayoutParams);
        }
    }
}
