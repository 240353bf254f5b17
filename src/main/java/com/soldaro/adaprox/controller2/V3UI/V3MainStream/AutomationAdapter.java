/*
 * Shows each Tuya scene as a card in a RecyclerView and lets the user enable, disable or run it.
 * onBindViewHolder fills the holder's seven icon slots with the scene's conditions, then an arrow,
 * then its actions. It takes the card colour from a tag in the scene name and paints the card
 * through one of the holder's display methods. Tapping a card opens a three-option popup, and the
 * choice is sent to the SDK. The success callbacks update the shared SceneBean and repaint the
 * holder only while it still shows that bean. Device icons come from the current home held by
 * ADHomeManager.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AutomationAdapter extends RecyclerView.Adapter<AutomationAdapter.ViewHolder> {

    /**
     * This initial list is replaced by the constructor argument. The adapter then reads the
     * caller's list directly in getItemCount and onBindViewHolder, without copying it.
     */
    List<SceneBean> automationBeans = new ArrayList<>();
    Activity activity;
    public AutomationAdapter(List<SceneBean> automationBeans, Activity acticity) {
        this.automationBeans = automationBeans;
        this.activity = acticity;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params but the view is not attached, since RecyclerView
        // attaches item views itself.
        View cardView = LayoutInflater.from(activity).inflate(R.layout.adaprox_automation_card, parent, false);
        ViewHolder vh = new ViewHolder(cardView, activity);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SceneBean bean = automationBeans.get(position);
        // Storing the bean on the holder lets the asynchronous callbacks below check whether this
        // holder has since been rebound to another scene.
        holder.bean = bean;

        holder.name.setText(bean.getName());
        List<SceneCondition> conditions = bean.getConditions();
        List<SceneTask> actions = bean.getActions();
        // Null lists are treated as empty, so the loops and the overflow sum below need no null
        // checks.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        if (conditions == null) {
            conditions = new ArrayList();
        }

        // imageIndx is the next free icon slot, from 0 to 6. Each loop stops at 7, so conditions,
        // the arrow and actions never index past image7.
        int imageIndx = 0;
        for (int i=0; i<conditions.size() && imageIndx<7; i++) {
            SceneCondition condition = conditions.get(i);
            ImageView view = holder.imageViews.get(imageIndx);
            view.setVisibility(View.VISIBLE);
            imageIndx++;
            // Timer conditions have no device to look up, so they get the delay icon.
            if (condition.getCondType().equals("timer")) {
                //it's a timed condition
                view.setImageDrawable(activity.getDrawable(R.drawable.delay_icon));
            } else {
                String deviceId = condition.getEntityId();
                ADDevice currentDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);

                // A condition naming a device that is not in the current home shows the red
                // question mark instead of a category icon.
                if (currentDevice == null) {
                    view.setImageDrawable(activity.getDrawable(R.drawable.question_mark_red));
                } else {
                    view.setImageDrawable(Utils.getDrawableByName(activity, currentDevice.getData().getCategoryModel().getOnDrawableName()));
                }
            }
        }

        // The arrow separating conditions from actions takes one slot. With seven or more
        // conditions it is left out, and no actions are shown.
        if (imageIndx < 7) {
            holder.imageViews.get(imageIndx).setImageDrawable(activity.getDrawable(R.drawable.purple_right_arrow_for_automation));
            holder.imageViews.get(imageIndx).setVisibility(View.VISIBLE);
            imageIndx++;
        }

        for (int i=0; i<actions.size() && imageIndx < 7; i++) {
            SceneTask task = actions.get(i);
            ImageView view = holder.imageViews.get(imageIndx);
            view.setVisibility(View.VISIBLE);
            imageIndx++;

            if (task.getActionExecutor().equals("delay")) {
                //it's a delay action
                view.setImageDrawable(activity.getDrawable(R.drawable.delay_icon));
            } else if (task.getActionExecutor().equals("ruleEnable") || task.getActionExecutor().equals("ruleDisable")){
                view.setImageDrawable(activity.getDrawable(R.drawable.automation_icon));
            } else {
                String deviceId = task.getEntityId();
                ADDevice currentDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
                
                if (currentDevice == null) {
                    view.setImageDrawable(activity.getDrawable(R.drawable.question_mark_red));
                } else {
                    view.setImageDrawable(Utils.getDrawableByName(activity, currentDevice.getData().getCategoryModel().getOnDrawableName()));
                }
            }
        }

        // Holders are reused, so slots left over from a longer scene must be hidden. INVISIBLE
        // keeps their space in the layout.
        for (int i = imageIndx; i < 7; i++) {
            holder.imageViews.get(i).setVisibility(View.INVISIBLE);
        }

        // When the items do not all fit, the last slot shows dots instead of its icon. Example: 3
        // conditions and 4 actions fill the slots with 3 conditions, the arrow and 3 actions. The
        // sum of 7 exceeds 6, so image7 becomes dots and the fourth action is not shown. With 3
        // and 3, all seven slots hold real icons.
        if ((actions.size() + conditions.size()) > 6) {
            holder.image7.setImageDrawable(activity.getDrawable(R.drawable.dots_for_automation));
        }


        //identify card color
        int index = bean.getName().lastIndexOf("#C");
        // The colour tag is "#C" followed by two digits. For example "Night#C03" gives colorIdx 3
        // and the resource sceneColor3. Without a tag the holder falls back to index 0.
        if (index != -1 && Utils.hasTwoDigits(bean.getName(), index + 2)) {
            // The display methods read colorIndex, not sceneColor, when they build the sceneColor
            // resource name for tinting.
            Integer colorIdx = Integer.parseInt(bean.getName().substring(index+2, index+4));
            Integer colorId = Utils.getResId("sceneColor" + colorIdx, R.color.class);

            holder.sceneColor = colorId;
            holder.colorIndex = colorIdx;
        } else {
            // Untagged scenes get colour index 0, so when enabled their icons are tinted with
            // sceneColor0.
            holder.sceneColor = Utils.getColorFromAttr(activity, R.attr.v2_mainColor1);
            holder.colorIndex = 0;
        }

        // Repainting on every bind overwrites whatever enabled, disabled or triggering look the
        // reused holder had before.
        if (holder.bean.isEnabled()) {
            holder.displayEnabledView();
        } else {
            holder.displayDisabledView();
        }


        // A new listener is set on every bind, replacing the previous one, so it captures this
        // position's bean and holder.
        holder.card.setOnClickListener(view -> {
            List<String> opts = new ArrayList<>();
            opts.add(activity.getString(R.string.enable));
            opts.add(activity.getString(R.string.disable));
            opts.add(activity.getString(R.string.execute));

            // The option order fixes the indices checked below: 0 is enable, 1 is disable and 2 is
            // execute.
            SelectionPopup selectionPopup = new SelectionPopup(activity, opts, null);
            selectionPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // A null selection means the popup was dismissed without a choice, and nothing
                    // is sent.
                    if (selectionPopup.getSelectedOption() != null) {
                        if (selectionPopup.getSelectedIndex() == 0) {
                            //enable scene
                            TuyaHomeSdk.newSceneInstance(bean.getId()).enableScene(bean.getId(), new IResultCallback() {
                                @Override
                                public void onError(String errorCode, String errorMessage) {

                                }

                                @Override
                                public void onSuccess() {
                                    // The bean is updated even if the holder has moved on, so the
                                    // next bind of this scene shows the new state.
                                    bean.setEnabled(true);
                                    // By the time the SDK answers, the holder may have been
                                    // recycled for another scene. Repainting it then would show
                                    // this scene's state on another scene's card.
                                    if (holder.bean == bean) {
                                        holder.displayEnabledView();
                                    }
                                }
                            });

                        } else if (selectionPopup.getSelectedIndex() == 1) {
                            //disable scene
                            TuyaHomeSdk.newSceneInstance(bean.getId()).disableScene(bean.getId(), new IResultCallback() {
                                @Override
                                public void onError(String errorCode, String errorMessage) {

                                }

                                @Override
                                public void onSuccess() {
                                    bean.setEnabled(false);
                                    if (holder.bean == bean) {
                                        holder.displayDisabledView();
                                    }
                                }
                            });

                        } else if (selectionPopup.getSelectedIndex() == 2) {
                            //execute scene
                            TuyaHomeSdk.newSceneInstance(bean.getId()).executeScene(new IResultCallback() {
                                @Override
                                public void onError(String errorCode, String errorMessage) {

                                }

                                @Override
                                public void onSuccess() {
                                    // Running the scene does not change its enabled flag. The
                                    // triggering look lasts only until the timer below restores
                                    // the normal look.
                                    holder.displayTriggeringView();
                                    //show triggered scene for 1.5s
                                    new CountDownTimer(1500, 1500) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {

                                        }

                                        @Override
                                        public void onFinish() {
                                            // holder.bean is read when the timer finishes. If the
                                            // holder was rebound meanwhile, it is restored to the
                                            // look of the scene it now shows.
                                            if (holder.bean.isEnabled()) {
                                                holder.displayEnabledView();
                                            } else {
                                                holder.displayDisabledView();
                                            }
                                        }
                                    }.start();

                                }
                            });
                        }
                    }
                }
            });

            selectionPopup.showPopupWindow();

        });

    }

    @Override
    public int getItemCount() {
        return this.automationBeans.size();
    }


    /**
     * Holds one card's views plus the bean and colour index it was last bound with. Its three
     * display methods repaint the whole card from that state, using the activity for colours and
     * strings.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.automation_card_card)
        MyCardView card;

        @BindView(R.id.automation_card_name)
        TextView name;

        @BindView(R.id.automation_card_status)
        TextView status;

        @BindView(R.id.automation_card_image_1)
        ImageView image1;

        @BindView(R.id.automation_card_image_2)
        ImageView image2;

        @BindView(R.id.automation_card_image_3)
        ImageView image3;

        @BindView(R.id.automation_card_image_4)
        ImageView image4;

        @BindView(R.id.automation_card_image_5)
        ImageView image5;

        @BindView(R.id.automation_card_image_6)
        ImageView image6;

        @BindView(R.id.automation_card_image_7)
        ImageView image7;

        Activity activity;

        SceneBean bean;

        /**
         * Slots in display order, so imageViews.get(i) is image(i+1); onBindViewHolder fills them
         * by index.
         */
        List<ImageView> imageViews = new ArrayList<>();

        int sceneColor;

        int colorIndex;

        public ViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            // Binding must run before the list is filled, or all seven entries would be null.
            ButterKnife.bind(this, itemView);
            this.activity = activity;

            imageViews.add(image1);
            imageViews.add(image2);
            imageViews.add(image3);
            imageViews.add(image4);
            imageViews.add(image5);
            imageViews.add(image6);
            imageViews.add(image7);

            // These defaults hold until the first bind sets the scene's own colour.
            sceneColor = Utils.getColorFromAttr(activity, R.attr.v2_mainColor1);
            colorIndex = 0;
        }

        /**
         * Tints every icon, hidden ones included, with the scene colour named by colorIndex, for
         * example sceneColor3 for index 3, on a neutral card.
         */
        void displayEnabledView() {
            for (ImageView view : imageViews) {
                view.setColorFilter(activity.getColor(Utils.getResId("sceneColor" + colorIndex, R.color.class)));
            }
            card.setCardBackgroundColor(Utils.getColorFromAttr(activity, R.attr.v2_subTextColor1));
            name.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_textColor1));
            status.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_textColor1));
            status.setText(activity.getString(R.string.enabled));
        }

        /**
         * Greys out the icons and both texts and switches to the disconnected card colour; the
         * scene colour is ignored.
         */
        void displayDisabledView() {

            for (ImageView view : imageViews) {
                view.setColorFilter(Utils.getColorFromAttr(activity, R.attr.v2_unselectedTextColor));
            }


            card.setCardBackgroundColor(Utils.getColorFromAttr(activity, R.attr.v2_disconnectedCardColor));
            status.setText(activity.getString(R.string.disabled));
            status.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_unselectedTextColor));
            name.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_unselectedTextColor));
        }

        /**
         * Inverts the enabled look: the scene colour fills the card background, while the icons
         * and texts take the sub-text colour.
         */
        void displayTriggeringView() {

            for (ImageView view : imageViews) {
                view.setColorFilter(Utils.getColorFromAttr(activity, R.attr.v2_subTextColor1));
            }


            card.setCardBackgroundColor(activity.getColor(Utils.getResId("sceneColor" + colorIndex, R.color.class)));
            status.setText(activity.getString(R.string.triggering));
            status.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_subTextColor1));
            name.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_subTextColor1));
        }
    }


    public void leaveEditMode() {

    }


    public void enterEditMode() {

    }
}
