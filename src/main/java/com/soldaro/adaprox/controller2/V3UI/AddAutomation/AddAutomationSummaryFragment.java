/*
 * Runs the last step of adding an automation. The user reviews and edits the name, colour, action
 * list, condition list and match type, then creates the automation through the Tuya scene manager.
 * The data lives on the host AddAutomationActivity: its automationName, color, colorIndex, task
 * list and ADConditions are read and changed in place by the popups and swipe listeners.
 * onCreateView binds the views, wires the click, drag and swipe handlers, and attaches
 * ActionRowAdapter and ConditionRowAdapter over the activity's lists. The header's create control
 * flattens the conditions, picks a match code and sends the request, closing the activity only on
 * success.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelIconClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.soldaro.adaprox.controller2.V3UI.AddScene.ActionRowAdapter;
import com.soldaro.adaprox.controller2.V3UI.AddScene.SceneColorSelectionPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class AddAutomationSummaryFragment extends Fragment {

    private static final String TAG = "AddAutomationSummaryFragment";
    // UI
    @BindView(R.id.add_automation_summary_fragment_header) HeaderBlock headerBlock;
    /**
     * Shows the activity's tasks. A long press drags a row to reorder it, and a swipe opens a
     * right-hand delete item.
     */
    @BindView(R.id.add_automation_summary_fragment_action_recyclerview) SwipeRecyclerView actionRecyclerView;
    @BindView(R.id.add_automation_summary_fragment_automation_name_block) LabelLabelClickableBlock nameBlock;
    @BindView(R.id.add_automation_summary_fragment_automation_color_block) LabelIconClickableBlock colorBlock;
    /**
     * Shows the ADConditions entries. Rows can be swiped to delete but have no drag reordering.
     */
    @BindView(R.id.add_automation_summary_fragment_condition_recyclerview) SwipeRecyclerView conditionRecyclerView;
    @BindView(R.id.add_automation_summary_fragment_match_type_block) LabelLabelClickableBlock matchTypeBlock;

    // Data
    AddAutomationActivity addAutomationActivity;
    /**
     * Adapter over the task list. The move and delete listeners change the list first and then
     * notify this adapter, so the rows stay in step with the data.
     */
    ActionRowAdapter ara;
    /**
     * Adapter over the activity's ADConditions list. The condition delete listener notifies it
     * after removing an entry.
     */
    ConditionRowAdapter cra;
    /**
     * Full text of the chosen match option, either condition_type_all_full or
     * condition_type_any_full. It starts as the "any" text and decides the filter code sent on
     * create.
     */
    String conditionType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adaprox_add_automation_summary_fragment, container, false);
        // The @BindView fields are null until this binding runs, so it must come before any block
        // or list is touched.
        ButterKnife.bind(this, v);

        // init data
        addAutomationActivity = (AddAutomationActivity)getActivity();
        nameBlock.getRightLabel().setText(addAutomationActivity.automationName);
        conditionType = getString(R.string.condition_type_any_full);
        colorBlock.getIcon().setColorFilter(addAutomationActivity.color);

        // setup onclicks
        headerBlock.getLeftInvisibleView().setOnClickListener(v1 -> getActivity().finish());

        nameBlock.getLayout().setOnClickListener(v1 -> {
            InputPopup popup = new InputPopup(getActivity(), getString(R.string.name_your_automation), getString(R.string.automation_name), getString(R.string.default_automation_name));
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // A cancelled popup leaves the stored name and the label untouched.
                    if(!popup.isConfirmed()) return;
                    // Surrounding spaces are trimmed, so an all-space entry is stored as an empty
                    // name.
                    String newAutomationName = popup.getInputter().getInputter().getText().toString().trim();
                    addAutomationActivity.automationName = newAutomationName;
                    nameBlock.getRightLabel().setText(newAutomationName);
                }
            });
            popup.showPopupWindow();
        });

        colorBlock.getLayout().setOnClickListener(v1 -> {
            SceneColorSelectionPopup popup = new SceneColorSelectionPopup(addAutomationActivity, addAutomationActivity.color, addAutomationActivity.colorIndex);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(!popup.isConfirmed()) return;
                    // The colour and its index are updated together. The index later becomes the
                    // #Cnn tag in the name sent on create.
                    addAutomationActivity.color = popup.getSelectedColor();
                    addAutomationActivity.colorIndex = popup.getSelectedColorIndex();
                    colorBlock.getIcon().setColorFilter(popup.getSelectedColor());
                }
            });
            // Anchors the colour popup at the bottom centre of the screen.
            popup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            popup.showPopupWindow();
        });

        matchTypeBlock.getLayout().setOnClickListener(v1 -> {
            List<String> selectionOptions = new ArrayList<>();
            selectionOptions.add(getString(R.string.condition_type_all_full));
            selectionOptions.add(getString(R.string.condition_type_any_full));
            // The current conditionType is passed in as the popup's current option.
            SelectionPopup popup = new SelectionPopup(getActivity(), selectionOptions, conditionType);
            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The selection is taken on every dismiss. The label shows the short form of
                    // whichever full option matches, and any other value leaves the label as it
                    // was.
                    conditionType = popup.getSelectedOption();
                    if(conditionType.equals(getString(R.string.condition_type_all_full))) matchTypeBlock.getRightLabel().setText(getString(R.string.condition_type_all_short));
                    else if(conditionType.equals(getString(R.string.condition_type_any_full))) matchTypeBlock.getRightLabel().setText(getString(R.string.condition_type_any_short));
                }
            });
            popup.showPopupWindow();
        });

        // action list setting
        OnItemStateChangedListener mOnItemStateChangedListener = new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                Log.i(TAG, "checkpoint 1");
                // While a row is dragged it is raised by 20 dp of elevation and translationZ, so
                // it draws above its neighbours. The instanceof checks limit this to action rows
                // and pass over a null holder.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    Log.i(TAG, "checkpoint 2");
                    ActionRowAdapter.ViewHolder holder = null;
                    if (viewHolder instanceof ActionRowAdapter.ViewHolder) {
                        Log.i(TAG, "increasing elevation");
                        holder = (ActionRowAdapter.ViewHolder) viewHolder;
                        holder.parentConstraintLayout.setElevation(Utils.dpToPixels(addAutomationActivity, 20));
                        holder.parentConstraintLayout.setTranslationZ(Utils.dpToPixels(addAutomationActivity, 20));
                    }
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    Log.i(TAG, "checkpoint 3");
                    if (viewHolder instanceof ActionRowAdapter.ViewHolder) {
                        ActionRowAdapter.ViewHolder holder = null;
                        holder = (ActionRowAdapter.ViewHolder) viewHolder;
                        holder.parentConstraintLayout.setElevation(0);
                        holder.parentConstraintLayout.setTranslationZ(0);
                        Log.i(TAG, "resetting elevation");
                    }
                }
            }
        };
        actionRecyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);

        OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // A target at or past the last task index, such as a trailing row after the tasks,
                // is refused, so the list never swaps with a row it does not hold.
                if(toPosition >= ((AddAutomationActivity) getActivity()).getTasks().size()) return false;
                // Each call swaps only the two rows involved. For example, source 2 over target 1
                // swaps tasks[2] and tasks[1] and moves row 2 to position 1.
                Collections.swap(((AddAutomationActivity) getActivity()).getTasks(), fromPosition, toPosition);
                ara.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        };
        actionRecyclerView.setOnItemMoveListener(mItemMoveListener);

        SwipeMenuCreator  mActionSwiperCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The row at index tasks.size(), the one after the last task, gets no menu and so
                // cannot be swiped.
                if (position == ((AddAutomationActivity) getActivity()).getTasks().size()) {
                    return;
                }
                // A single red delete item is added on the right, so it is menu position 0 in the
                // click listener.
                SwipeMenuItem delete = new SwipeMenuItem(getActivity());
                delete.setBackgroundColor(addAutomationActivity.getColor(R.color.warningRed));
                delete.setText("  " + getString(R.string.delete) + "  ");
                delete.setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_subTextColor1));
                delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(delete);
            }
        };
        actionRecyclerView.setSwipeMenuCreator(mActionSwiperCreator);

        OnItemMenuClickListener mActionMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed first, so it also closes when the guard below ignores the
                // click.
                menuBridge.closeMenu();
                if(adapterPosition >= ((AddAutomationActivity) getActivity()).getTasks().size())  {
                    return;
                }
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                // Only the right-hand item at position 0, the delete item, acts. It removes that
                // task from the activity's list and then animates the row away.
                if(direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                    ((AddAutomationActivity) getActivity()).getTasks().remove(adapterPosition);
                    ara.notifyItemRemoved(adapterPosition);
                }
            }
        };
        actionRecyclerView.setOnItemMenuClickListener(mActionMenuItemClickListener);
        // Drag reordering is enabled only on the action list. The condition list keeps its order.
        actionRecyclerView.setLongPressDragEnabled(true);
        actionRecyclerView.setSwipeItemMenuEnabled(true);
        actionRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                .build());
        // View type 0 holders are never kept in the pool, so rows of that type are inflated anew
        // instead of reused.
        actionRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        // Raw reference to the list getTasks returned at setup. The create handler checks and
        // sends this reference, while the listeners call getTasks again each time.
        List tasks = ((AddAutomationActivity) getActivity()).getTasks();
        ara = new ActionRowAdapter(tasks, getActivity(), actionRecyclerView, "ADD_AUTOMATION");
        actionRecyclerView.setAdapter(ara);

        // condition list setting

        SwipeMenuCreator  mConditionSwiperCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Unlike the action menu, every position gets a delete item here, including the
                // trailing row. The click listener's size check keeps that row from removing
                // anything.
                SwipeMenuItem delete = new SwipeMenuItem(getActivity());
                delete.setBackgroundColor(addAutomationActivity.getColor(R.color.warningRed));
                delete.setText("  " + getString(R.string.delete) + "  ");
                delete.setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_subTextColor1));
                delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(delete);
            }
        };
        conditionRecyclerView.setSwipeMenuCreator(mConditionSwiperCreator);

        OnItemMenuClickListener mConditionMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                if(direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                    // Row i shows ADConditions entry i, time or device status; the trailing add
                    // row holds none, so its delete removes nothing.
                    List<ADConditions> conditions = ((AddAutomationActivity) getActivity()).ADConditions;
                    if (adapterPosition < conditions.size()) {
                        conditions.remove(adapterPosition);
                        cra.notifyItemRemoved(adapterPosition);
                    }
                }
            }
        };
        conditionRecyclerView.setOnItemMenuClickListener(mConditionMenuItemClickListener);
        conditionRecyclerView.setSwipeItemMenuEnabled(true);
        conditionRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                .build());
        // Holders of view types 0 and 1 are never pooled, so every condition row is inflated
        // fresh.
        conditionRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        conditionRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        cra = new ConditionRowAdapter(((AddAutomationActivity) getActivity()).ADConditions, getActivity(), actionRecyclerView);
        conditionRecyclerView.setAdapter(cra);



        // The create control validates the tasks, builds the condition list and match code, and
        // sends the request.
        headerBlock.getTextView4().setOnClickListener(v1 -> {
            // step 1: prerequisite check
            if(tasks.size() == 0) {
                Utils.showErrorPopup(getString(R.string.scene_actions_must_not_be_empty), 3000L);
                return;
            }
            // step 2: generate param

            List<SceneCondition> sceneConditions = new ArrayList<>();

            // Flattens each entry's conditionList, followed by its schedulerCondition if it has
            // one. Example: one entry with two device conditions and a schedule, plus one with a
            // single condition, gives four conditions in that order.
            for(ADConditions adCondition:((AddAutomationActivity) getActivity()).ADConditions) {
                sceneConditions.addAll(adCondition.conditionList);
                if(adCondition.schedulerCondition != null) sceneConditions.add(adCondition.schedulerCondition);
            }
            // Match code 1 is sent for the "any" option and 2 for anything else, that is "all".
            int conditionFilterType = 0;
            if(conditionType.equals(getString(R.string.condition_type_any_full))) {
                conditionFilterType = 1;
            } else {
                conditionFilterType = 2;
            }
            // With a single condition sent, 1 is used whatever was selected. Example: one device
            // carrying two conditions plus a schedule keeps the selected type.
            if(sceneConditions.size() == 1) {
                conditionFilterType = 1;
            }
            // step 3: create the automation
            // The colour travels as a "#Cnn" tag in the name, where the lists read it.
            TuyaHomeSdk.getSceneManagerInstance().createScene(ADHomeManager.getInstance().getCurrentHomeId(), addAutomationActivity.automationName + String.format(Locale.ROOT, "#C%02d", addAutomationActivity.colorIndex), false, null, sceneConditions, tasks, conditionFilterType, new ITuyaResultCallback<SceneBean>() {
                @Override
                public void onSuccess(SceneBean result) {
                    Log.i(TAG, "createAutomationSuccess");
                    // Only a successful create closes the flow. On error the failure is logged and
                    // shown, and the screen stays open with its data.
                    getActivity().finish();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // The failure is logged, and the server's message is shown for 3 seconds.
                    Log.i(TAG, "createAutomationFailed: " + errorCode + errorMessage);
                    Utils.showErrorPopup(errorMessage, 3000L);
                }
            });
        });

        return v;
    }
}
