/*
 * Connects V2AddDevicePairingFragment to its layout: the constructor finds each of the eight views
 * by id under the given root view, checks its type and stores it in the fragment's matching field,
 * and unbind sets those same fields back to null.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dualcores.swagpoints.SwagPoints;
import com.soldaro.adaprox.controller2.R;

public class V2AddDevicePairingFragment_ViewBinding implements Unbinder {
    private V2AddDevicePairingFragment target;

    /**
     * findRequiredViewAsType fails with an error naming the quoted field when a view is missing or
     * of another type, so the layout must contain every one of these ids.
     */
    public V2AddDevicePairingFragment_ViewBinding(V2AddDevicePairingFragment target, View source) {
        this.target = target;

        target.productImage = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_product_image, "field 'productImage'", ImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_product_name, "field 'productName'", TextView.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_progress_text, "field 'progressText'", TextView.class);
        target.swagPoints = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_progress_seek_bar, "field 'swagPoints'", SwagPoints.class);
        target.loading1 = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_lottie_loading_animation1, "field 'loading1'", LottieAnimationView.class);
        target.loading2 = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_lottie_loading_animation2, "field 'loading2'", LottieAnimationView.class);
        target.loading3 = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_lottie_loading_animation3, "field 'loading3'", LottieAnimationView.class);
        target.stageAnimation = Utils.findRequiredViewAsType(source, R.id.v2_add_device_pairing_fragment_lottie_animated_stage, "field 'stageAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        V2AddDevicePairingFragment target = this.target;
        // A second unbind call finds target already null and throws, so a binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so afterwards the binding holds no reference to the
        // fragment.
        this.target = null;

        target.productImage = null;
        target.productName = null;
        target.progressText = null;
        target.swagPoints = null;
        target.loading1 = null;
        target.loading2 = null;
        target.loading3 = null;
        target.stageAnimation = null;
    }
}
