/*
 * Shows a slide-up popup with twenty scene icons in a five-column grid, each tinted with
 * iconColor, and records which icon the user confirms. The constructor resolves the drawable ids,
 * attaches a SceneIconAdapter and wires up the buttons. Confirm copies the adapter's index into
 * selectedIconIndex and sets confirmed before dismissing; cancel only dismisses and leaves the
 * index that was passed in.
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

public class SceneIconSelectionPopup extends BasePopupWindow {
    @BindView(R.id.scene_color_selection_left_text)
    TextView cancelText;

    @BindView(R.id.scene_color_selection_right_text)
    TextView confirmText;

    @BindView(R.id.scene_color_selection_recyclerview)
    RecyclerView recyclerView;

    Context context;
    int selectedIconIndex = 0;
    int iconColor;
    boolean confirmed = false;

    public SceneIconSelectionPopup(Context context, int selectedIconIndex, int iconColor){
        // Fields bound by onCreateContentView are used straight after this call, and context is
        // stored only afterwards, so content creation must not depend on it.
        super(context);
        this.context = context;
        this.selectedIconIndex = selectedIconIndex;
        this.iconColor = iconColor;

        List<Integer> drawableIds = new ArrayList<>();
        // Names run from scene_0 to scene_19, so list index i holds drawable scene_i, and that
        // index is what gets stored.
        for(int i = 0; i < 20; i++){
            drawableIds.add(Utils.getResId("scene_"+i, R.drawable.class));
        }

        // Twenty icons in five columns fill four rows.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(manager);

        float itemSpacingDp = 10f;
        float itemSpacingPixel = Utils.dpToPixels(context, itemSpacingDp);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, (int)itemSpacingPixel, false));
        SceneIconAdapter adapter = new SceneIconAdapter(context, drawableIds, selectedIconIndex, iconColor);
        recyclerView.setAdapter(adapter);

        confirmText.setOnClickListener(v -> {
            this.selectedIconIndex = adapter.selectedIconIndex;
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
        // Reuses the color popup's layout, which is why the bound ids carry the color selection
        // names.
        View rootView = createPopupById(R.layout.adaprox_scene_color_selection_popup);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        animation.setDuration(500);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        animation.setDuration(300);
        return animation;
    }
}
