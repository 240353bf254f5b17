/*
 * Shows a slide-up popup with ten preset scene colors in a five-column grid and reports the user's
 * choice. The constructor builds the color list, puts a SceneColorSelectionAdapter into the bound
 * RecyclerView and hooks up the two text buttons. Confirm copies the adapter's selection into this
 * popup and sets confirmed; cancel only dismisses. After dismissal a caller reads isConfirmed,
 * getSelectedColor and getSelectedColorIndex, which keep the values passed in unless confirm was
 * tapped.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SceneColorSelectionPopup extends BasePopupWindow {
    @BindView(R.id.scene_color_selection_left_text)
    TextView cancelText;

    @BindView(R.id.scene_color_selection_right_text)
    TextView confirmText;

    @BindView(R.id.scene_color_selection_recyclerview)
    RecyclerView recyclerView;

    Context context;
    int selectedColor;
    int selectedColorIndex = 0;
    boolean confirmed = false;

    public SceneColorSelectionPopup(Context context, int selectedColor, int selectedColorIndex){
        // The bound views are used right after this call, so onCreateContentView must set them
        // while the base constructor runs; context is stored only afterwards, so content creation
        // must not rely on this.context.
        super(context);
        this.context = context;
        this.selectedColor = selectedColor;
        this.selectedColorIndex = selectedColorIndex;

        // List order fixes the index reported for each color: sceneColor0 is index 0 and
        // sceneColor9 is index 9.
        List<Integer> colors = new ArrayList<>();
        colors.add(getContext().getColor(R.color.sceneColor0));
        colors.add(getContext().getColor(R.color.sceneColor1));
        colors.add(getContext().getColor(R.color.sceneColor2));
        colors.add(getContext().getColor(R.color.sceneColor3));
        colors.add(getContext().getColor(R.color.sceneColor4));
        colors.add(getContext().getColor(R.color.sceneColor5));
        colors.add(getContext().getColor(R.color.sceneColor6));
        colors.add(getContext().getColor(R.color.sceneColor7));
        colors.add(getContext().getColor(R.color.sceneColor8));
        colors.add(getContext().getColor(R.color.sceneColor9));

        // Five columns with ten colors give two full rows.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(manager);

        float itemSpacingDp = 10f;
        // The spacing is converted from dp and cut to whole pixels by the int cast, then passed to
        // GridSpacingItemDecoration with the same column count of 5.
        float itemSpacingPixel = Utils.dpToPixels(context, itemSpacingDp);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, (int)itemSpacingPixel, false));
        SceneColorSelectionAdapter adapter = new SceneColorSelectionAdapter(context, colors, selectedColor, selectedColorIndex);
        recyclerView.setAdapter(adapter);

        confirmText.setOnClickListener(v -> {
            // Values are copied only here; cancelling or any other dismissal leaves the
            // constructor's arguments in place and confirmed false.
            this.selectedColor = adapter.selectedColor;
            this.selectedColorIndex = adapter.selectedColorIndex;
            confirmed = true;
            dismiss();
        });

        cancelText.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public View onCreateContentView()
    {
        View rootView = createPopupById(R.layout.adaprox_scene_color_selection_popup);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        // setDuration replaces the resource's duration: showing takes 500 ms and dismissing takes
        // 300 ms.
        animation.setDuration(500);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        animation.setDuration(300);
        return animation;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedColorIndex() {
        return selectedColorIndex;
    }
}
