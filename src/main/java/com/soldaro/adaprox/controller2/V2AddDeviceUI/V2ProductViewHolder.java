/*
 * Holds one product card's views and gives the card a fixed size based on screen width.
 * ButterKnife fills the three annotated views from the inflated layout. The card height comes from
 * a dimension resource, and the card width is computed so that three cards fit across the screen.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;

public class V2ProductViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.v2_product_card_cardview)
    MyCardView cardView;

    @BindView(R.id.v2_product_card_product_image)
    ImageView productImage;

    @BindView(R.id.v2_product_card_product_name)
    TextView productName;

    String productId;
    V2AddDeviceProductSelectionActivity activity;

    public V2ProductViewHolder(View v, V2AddDeviceProductSelectionActivity activity) {
        super(v);

        // Must come before the card view is used below, since binding is what fills cardView.
        ButterKnife.bind(this, v);
        this.activity = activity;

        int[] screenSize = Utils.getScreenSize(activity);
        int screenWidth = screenSize[0];
        int screenHeight = screenSize[1];

        // getDimension returns pixels as a float, and the cast drops the fraction.
        int cardHeight = (int)activity.getResources().getDimension(R.dimen.product_card_height);
        int horizontalGap = (int)activity.getResources().getDimension(R.dimen.gap1);
        // three cards per row, separated and framed by four gaps
        int cardWidth = (screenWidth - horizontalGap * 4) / 3;

        // Replaces any layout params from the XML with the computed width and height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        this.cardView.setLayoutParams(lp);
    }
}
