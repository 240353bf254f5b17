/*
 * Shows product categories in a three-column grid, either for adding a device or for adding a
 * group, as chosen by the ADD_DEVICE_TYPE extra. In group mode, categories that cannot be grouped
 * are dropped from a copy of the manager's list before it reaches V2ProductAdapter. selectCategoty
 * then opens V2AddDeviceProcessActivity in device mode or AddGroupMainActivity otherwise, passing
 * the category id as ARG_CATEGORY_ID.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddGroup.AddGroupMainActivity;

import java.util.ArrayList;
import java.util.List;

public class V2AddDeviceProductSelectionActivity extends AppCompatActivity {

    private static String TAG = "V2AddDeviceProductSelectionActivity";
    /**
     * Expected values of the ADD_DEVICE_TYPE extra; mode is compared against them in onCreate and
     * selectCategoty.
     */
    public static final String ADD_A_DEVICE = "ADD_A_DEVICE";
    public static final String ADD_A_GROUP = "ADD_A_GROUP";
    @BindView(R.id.add_device_product_selection_activity_recyclerview)
    RecyclerView productRecyclerView;

    @BindView(R.id.add_device_product_selection_activity_header)
    HeaderBlock headerBlock;

    /**
     * Set in onCreate from the intent extras and read again in selectCategoty.
     */
    String mode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_add_device_product_selection_activity);
        ButterKnife.bind(this);
        mode = getIntent().getExtras().getString("ADD_DEVICE_TYPE");

        List<ADProductCategoryModel> categoryModels = new ArrayList<>();
        // Copying into a new list lets group mode remove entries without changing the manager's
        // own list.
        categoryModels.addAll(ADProductManager.getInstance().getCategoryModels());
        if (mode.equals(ADD_A_GROUP)) {
            headerBlock.getTextView3().setText(getString(R.string.add_group));
            headerBlock.getTextView3().setVisibility(View.VISIBLE);

            // Example: with A (groupable), B and C (not groupable) and D, at i=1 B is removed and
            // C shifts to index 1; i steps back so C is checked next and removed too, leaving A
            // and D.
            for (int i = 0; i < categoryModels.size(); i++) {
                ADProductCategoryModel categoryModel = categoryModels.get(i);
                if (!categoryModel.isCanGroup()) {
                    categoryModels.remove(categoryModel);
                    // stay on this index, the next item has shifted into it
                    i--;
                }
            }

        } else if (mode.equals(ADD_A_DEVICE)) {
            headerBlock.getTextView3().setText(getString(R.string.add_device));
            headerBlock.getTextView3().setVisibility(View.VISIBLE);
        }
        // This logs the manager's full category count, not the size of the filtered list.
        Log.i(TAG, "number of categories: " + ADProductManager.getInstance().getCategoryModels().size());

        V2ProductAdapter adapter = new V2ProductAdapter(this, productRecyclerView, categoryModels);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        productRecyclerView.setLayoutManager(gridLayoutManager);


        // 15 dp is converted to pixels for the screen's density, and the decoration gets the same
        // column count, 3, as the layout manager.
        float px = Utils.dpToPixels(this, 15);
        productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) px, false));
        productRecyclerView.setAdapter(adapter);

        headerBlock.getLeftInvisibleView().setOnClickListener(view -> {
            finish();
        });

        Utils.removeActionBar(this);
    }

    /**
     * Any mode other than ADD_A_DEVICE, group mode included, opens the group screen; this activity
     * stays open underneath in both cases.
     */
    public void selectCategoty(String categoryId) {
        if (mode.equals(ADD_A_DEVICE)) {
            Intent intent = new Intent(this, V2AddDeviceProcessActivity.class);
            intent.putExtra("ARG_CATEGORY_ID", categoryId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AddGroupMainActivity.class);
            intent.putExtra("ARG_CATEGORY_ID", categoryId);
            startActivity(intent);
        }
    }

    /**
     * Closing plays the slide-down exit, matching the bottom-up entry set at the start of
     * onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
    }


}
