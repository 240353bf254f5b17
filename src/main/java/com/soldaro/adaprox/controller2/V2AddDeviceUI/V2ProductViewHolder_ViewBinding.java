/*
 * Connects the product card's views to a V2ProductViewHolder's fields and later clears them. The
 * constructor looks up each required view by id in the source view and checks its type. unbind
 * sets those fields back to null and can be called only once.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;

public class V2ProductViewHolder_ViewBinding implements Unbinder {
    private V2ProductViewHolder target;

    public V2ProductViewHolder_ViewBinding(V2ProductViewHolder target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view is missing or has the wrong
        // type.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.v2_product_card_cardview, "field 'cardView'", MyCardView.class);
        target.productImage = Utils.findRequiredViewAsType(source, R.id.v2_product_card_product_image, "field 'productImage'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.v2_product_card_product_name, "field 'productName'", TextView.class);
    }

    @Override
    public void unbind() {
        V2ProductViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference first, so a repeated call is detected even though the fields are
        // reset afterwards.
        this.target = null;

        target.cardView = null;
        target.productImage = null;
        target.productName = null;
    }
}
