/*
 * Fills a RecyclerView with one card per product category, showing its name and a drawable looked
 * up by its image name. A tap on a card passes that category's cid to the owning selection
 * activity through selectCategoty. The list is kept by reference, so the item count follows
 * whatever the list holds when the view asks for it.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

import java.util.List;

public class V2ProductAdapter extends RecyclerView.Adapter<V2ProductViewHolder> {
    private static String TAG = "V2ProductAdapter";
    V2AddDeviceProductSelectionActivity activity;
    RecyclerView recyclerView;
    List<ADProductCategoryModel> categoryModels;

    public V2ProductAdapter(V2AddDeviceProductSelectionActivity activity, RecyclerView recyclerView, List<ADProductCategoryModel> categoryModels) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.categoryModels = categoryModels;
        Log.i(TAG, "number of categories: " + categoryModels.size());
    }



    @Override
    public V2ProductViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Passing false leaves it to the RecyclerView to attach the card to its parent.
        View v = inflater.inflate(R.layout.v2_product_card, parent, false);

        return new V2ProductViewHolder(v, activity);
    }

    @Override
    public void onBindViewHolder(final V2ProductViewHolder holder, final int position) {
        final ADProductCategoryModel model = categoryModels.get(position);

        holder.productName.setText(model.getCategoryName());

        holder.productImage.setImageDrawable(Utils.getDrawableByName(activity, model.getImageName()));
        String transitionName = activity.getString(R.string.shared_element_product_image);
        // Every card's image gets the same transition name from resources, not a name that depends
        // on its position.
        ViewCompat.setTransitionName(holder.productImage, transitionName);

        // The lambda captures this binding's model, so a recycled holder clicks through to the
        // category it was last bound to.
        holder.cardView.setOnClickListener(v -> {

            activity.selectCategoty(model.getCid());
        });
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }
}
