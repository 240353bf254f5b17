/*
 * Binds each ProductManager.Product to a category card showing its image and name, and on tap
 * launches the matching add-device activity from the hosting AddDeviceActivity with request code
 * 2000. Before launching it sets the host's spawnedAddDeviceDetailActivity flag so the host's
 * onPause does not start its shutdown timer. The product id reaches the launched activity in a
 * Bundle under "productId".
 */
package com.soldaro.adaprox.controller2.AddDeviceUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity.AddADBLEDeviceActivity;
import com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity.AddGeneralTYDeviceActivity;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.R;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    private ArrayList<ProductManager.Product> products;
    private AddDeviceActivity context;

    /**
     * Holds the caller's list by reference, so the list's size and order decide what getItemCount
     * and onBindViewHolder see.
     */
    ProductAdapter(AddDeviceActivity context, ArrayList<ProductManager.Product> products) {
        this.context = context;
        this.products = products;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryImage;
        TextView categoryName;
        public View view;

        /**
         * Looks up the card's views once per holder so each bind can reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            categoryImage = (ImageView) itemView.findViewById(R.id.category_card_image);
            categoryName = (TextView) itemView.findViewById(R.id.category_card_name);

            view = itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.category_card, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductManager.Product product = products.get(position);

        ImageView categoryImage = holder.categoryImage;
        TextView categoryName = holder.categoryName;

        categoryImage.setImageResource(product.getImageCode());
        categoryName.setText(product.getName());

        // The listener captures this position's product, so a recycled holder gets a new listener
        // on every bind.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddDeviceDetail(product.getProductId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void toAddDeviceDetail(String productId) {
        context.spawnedAddDeviceDetailActivity = true;
        // Defaults to the general activity; only the two ids routed below go to the BLE activity,
        // while the other two listed cases keep the general one.
        Intent intent = new Intent(context, AddGeneralTYDeviceActivity.class);
        switch (productId) {
            case "ad_fingerbot_2019_12_1":
                intent = new Intent(this.context, AddADBLEDeviceActivity.class);
                break;
            case "ad_switch_robot_2019_5":
                intent = new Intent(this.context, AddADBLEDeviceActivity.class);
                break;
            case "jaqpf2gLCUmF7vXw":
                intent = new Intent(this.context, AddGeneralTYDeviceActivity.class);
                break;
            case "keyth3n5me5jqu95":
                intent = new Intent(this.context, AddGeneralTYDeviceActivity.class);
                break;
            default:
                break;
        }

        // add in the product id into the intent
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        intent.putExtras(bundle);
        // The host's onActivityResult does not check this request code; it reacts only to the
        // result code.
        this.context.startActivityForResult(intent, 2000, bundle);
    }
}
