/*
 * Shows the scene being built in AddSceneActivity (its name, colour, icon and task list) and lets
 * the user edit each part before saving it as a scene through the Tuya SDK. Name, colour and icon
 * are changed through popups that write back into the activity's fields only when confirmed. The
 * task list from getTasks is handed to the row adapter and is also changed in place by the drag
 * and swipe-delete listeners, each of which notifies the adapter afterwards. The save action in
 * the header sends that same list to createScene and closes the activity once creation succeeds.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class AddSceneSummaryFragment extends Fragment {

    @BindView(R.id.add_scene_summary_fragment_header)
    HeaderBlock headerBlock;

    @BindView(R.id.add_scene_summary_fragment_action_recyclerview)
    SwipeRecyclerView actionRecyclerView;

    @BindView(R.id.add_scene_summary_fragment_scene_name_block)
    LabelLabelClickableBlock nameBlock;

    @BindView(R.id.add_scene_summary_fragment_scene_color_block)
    LabelIconClickableBlock colorBlock;

    @BindView(R.id.add_scene_summary_fragment_scene_icon_block)
    LabelIconClickableBlock iconBlock;

    private static final String TAG = "AddSceneSummaryFragment";

    /**
     * Built over the activity's task list; the move and delete listeners change that list and then
     * tell this adapter which rows moved or went away.
     */
    ActionRowAdapter actionRowAdapter;

    /**
     * Set in onCreateView by casting the host activity, so the fragment must sit in an
     * AddSceneActivity or the cast throws.
     */
    AddSceneActivity addSceneActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adaprox_addscene_summary_fragment, container, false);

        ButterKnife.bind(this, v);

        addSceneActivity = ((AddSceneActivity)getActivity());

        // The blocks start from whatever the activity already holds, so returning to this screen
        // shows earlier choices.
        nameBlock.getRightLabel().setText(addSceneActivity.sceneName);
        colorBlock.getIcon().setColorFilter(addSceneActivity.color);

        // The icon is looked up by name from the icon index, for example index 3 gives "scene_3",
        // and is tinted with the scene colour.
        iconBlock.getIcon().setImageDrawable(addSceneActivity.getDrawable(Utils.getResId("scene_" + addSceneActivity.sceneIconIndex, R.drawable.class)));
        iconBlock.getIcon().setColorFilter(addSceneActivity.color);

        // The left header area ends the whole activity, leaving the scene unsaved.
        headerBlock.getLeftInvisibleView().setOnClickListener(view -> getActivity().finish());

        nameBlock.getLayout().setOnClickListener(view -> {



            InputPopup sceneNamePopup = new InputPopup(getActivity(), getString(R.string.name_your_scene), getString(R.string.scene_name), getString(R.string.default_scene_name));
            sceneNamePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Cancelling the popup leaves the name as it was.
                    if(!sceneNamePopup.isConfirmed()) return;

                    // Surrounding spaces are trimmed, so "  Kitchen " is stored as "Kitchen" in
                    // both the activity and the label.
                    String newName = sceneNamePopup.getInputter().getInputter().getText().toString().trim();
                    addSceneActivity.sceneName = newName;
                    nameBlock.getRightLabel().setText(newName);
                }
            });
            sceneNamePopup.showPopupWindow();

        });

        colorBlock.getLayout().setOnClickListener(view -> {

            // The popup is given the current colour and its index, and writes its result into its
            // own fields.
            SceneColorSelectionPopup colorPopup = new SceneColorSelectionPopup(
                    addSceneActivity,
                    addSceneActivity.color,
                    addSceneActivity.colorIndex);

            colorPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Colour and index are both kept: the colour tints the blocks, and the index
                    // goes into the saved scene name.
                    if(!colorPopup.confirmed) return;
                    addSceneActivity.color = colorPopup.selectedColor;
                    addSceneActivity.colorIndex = colorPopup.selectedColorIndex;
                    colorBlock.getIcon().setColorFilter(colorPopup.selectedColor);
                    // The icon block is re-tinted as well, so its preview matches the new colour.
                    iconBlock.getIcon().setColorFilter(colorPopup.selectedColor);
                }
            });
            colorPopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            colorPopup.showPopupWindow();

        });


        // Long press starts a drag that reorders tasks through the move listener below.
        actionRecyclerView.setLongPressDragEnabled(true);
        actionRecyclerView.setSwipeItemMenuEnabled(true);

        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // Only positions below the task count hold tasks; with three tasks, a drop onto
                // position 3 returns false and nothing moves.
                if(toPosition >= ((AddSceneActivity) getActivity()).getTasks().size()) return false;

                // The swap reorders the activity's list itself, which is the list later sent to
                // createScene, so the displayed order is the saved order.
                Collections.swap(((AddSceneActivity) getActivity()).getTasks(), fromPosition, toPosition);

                // Notified after the swap so the moved row shows the data now at its new position.
                actionRowAdapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        };

        // 设置拖拽监听。
        actionRecyclerView.setOnItemMoveListener(onItemMoveListener);

        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                // A row at position equal to the task count gets no menu, so it cannot be swiped
                // open for deletion.
                if (position == ((AddSceneActivity)getActivity()).getTasks().size()) return;

                // 构建菜单：
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                // 添加背景。
                deleteItem.setBackgroundColor(addSceneActivity.getColor(R.color.warningRed));
                // 构建文字
                deleteItem.setText("  " + getString(R.string.delete) + "  ");
                // Text colour comes from a theme attribute, so it follows the current theme.
                deleteItem.setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_subTextColor1));
                // 高度和父布局一样。
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // 添加进去。
                rightMenu.addMenuItem(deleteItem);
            }
        };

        // 设置菜单创造器，滑动功能实现。
        actionRecyclerView.setSwipeMenuCreator(swipeMenuCreator);

        OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed first, even when the click is ignored below.
                menuBridge.closeMenu();

                // Clicks on a row past the last task are ignored, keeping remove in range.
                if (adapterPosition >= ((AddSceneActivity)getActivity()).getTasks().size()) return;

                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();

                // The right menu holds just the delete item created above, at position 0.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                    ((AddSceneActivity)getActivity()).getTasks().remove(adapterPosition);
                    // The task is removed from the list first and the adapter is then told, so the
                    // row count matches the list.
                    actionRowAdapter.notifyItemRemoved(adapterPosition);
                }
            }
        };

        actionRecyclerView.setOnItemMenuClickListener(menuClickListener);

        HorizontalDividerItemDecoration decoration =
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor))
                        .sizeResId(R.dimen.divider_width)
                        .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                        .build();
        actionRecyclerView.addItemDecoration(decoration);

        // Holders of view type 0 are never kept for reuse, so each row built for that type gets a
        // fresh holder.
        actionRecyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);

        // The same list object is captured by the save handler, so edits made here are what gets
        // saved.
        List tasks = ((AddSceneActivity)getActivity()).getTasks();
        actionRowAdapter = new ActionRowAdapter(tasks, getActivity(), actionRecyclerView);

        actionRecyclerView.setAdapter(actionRowAdapter);

        iconBlock.getLayout().setOnClickListener(view -> {

            SceneIconSelectionPopup iconPopup = new SceneIconSelectionPopup(addSceneActivity, addSceneActivity.sceneIconIndex, addSceneActivity.color);
            iconPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(!iconPopup.confirmed) return;
                    addSceneActivity.sceneIconIndex = iconPopup.selectedIconIndex;
                    // Only the icon index changes here; the tint stays the current scene colour.
                    iconBlock.getIcon().setImageDrawable(addSceneActivity.getDrawable(Utils.getResId("scene_" + addSceneActivity.sceneIconIndex, R.drawable.class)));
                }
            });
            iconPopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            iconPopup.showPopupWindow();
        });

        // 保存
        headerBlock.getTextView4().setOnClickListener(view -> {

            // Saving needs at least one task: an empty list shows an error for 3000 ms and returns
            // before any SDK call. Otherwise the sent name has two-digit tags appended, for
            // example "Night" with icon 5 and colour 12 becomes "Night#I05#C12".
            if (tasks.size() == 0) {
                Utils.showErrorPopup(getString(R.string.scene_actions_must_not_be_empty), 3000L);
                return;
            }

            // The condition list is always empty here. Only a successful create closes the flow;
            // an error is logged and shown. Icon and colour travel as "#Inn#Cnn" tags in the name,
            // where the lists read them.
            TuyaHomeSdk.getSceneManagerInstance().createScene(
                    ADHomeManager.getInstance().getCurrentHomeId(),
                    addSceneActivity.sceneName + String.format(Locale.ROOT, "#I%02d#C%02d", addSceneActivity.sceneIconIndex, addSceneActivity.colorIndex),
                    false,
                    null,
                    new ArrayList(),
                    tasks,
                    1,
                    new ITuyaResultCallback<SceneBean>() {
                        @Override
                        public void onSuccess(SceneBean result) {
                            Log.i(TAG, "createSceneSUccess");
                            // Only here does the flow end; the activity closes once the scene
                            // exists.
                            getActivity().finish();
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            Log.i(TAG, "createSceneFailed: " + errorCode + errorMessage);
                            // On failure the screen stays open with the user's edits, so saving
                            // can be tried again.
                            Utils.showErrorPopup(errorMessage, 3000L);
                        }
                    });
        });

        return v;
    }
}
