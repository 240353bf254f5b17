/*
 * An ImageView that reflects a device's connection: it is shown only while connected, and its
 * drawable is chosen from the connection type. setConnectionType is the single entry point, and it
 * records the type in a field.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;

public class ConnectionImageView extends ImageView {

    ADConnectionType type;

    Context context;

    public ConnectionImageView(Context context) {
        super(context);
        this.context = context;

    }

    public ConnectionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setConnectionType(boolean isConnected, ADConnectionType type) {

        this.type = type;

        // Visibility is set before the null check. A null type therefore still hides or shows the
        // view, but leaves the previous drawable in place.
        this.setVisibility(isConnected ? VISIBLE : INVISIBLE);

        if (type == null) {
            return;
        }

        // WIFI, BLE_WIFI_GATEWAY and ZIGBEE_WIFI_GATEWAY all share the Wi-Fi drawable. The two
        // BY_GATEWAY types get combined drawables, and UNSPECIFIED gets the cloud one. A type that
        // matches no branch keeps the current image.
        if (type.equals(ADConnectionType.BLE)) {
            this.setImageDrawable(context.getDrawable(R.drawable.connection_method_ble));
        } else if (type.equals(ADConnectionType.WIFI)) {
            this.setImageDrawable(context.getDrawable(R.drawable.connection_method_wifi));
        } else if (type.equals(ADConnectionType.BLE_BY_GATEWAY)) {
            this.setImageDrawable(context.getDrawable(R.drawable.connection_method_ble_wifi));
        } else if (type.equals(ADConnectionType.BLE_WIFI_GATEWAY)) {
            this.setImageDrawable(context.getDrawable(R.drawable.connection_method_wifi));
        } else if (type.equals(ADConnectionType.ZIGBEE_BY_GATEWAY)) {
            this.setImageDrawable(context.getDrawable(R.drawable.connection_method_zigbee_wifi));
        } else if (type.equals(ADConnectionType.ZIGBEE_WIFI_GATEWAY)) {
            this.setImageDrawable(context.getDrawable(R.drawable.connection_method_wifi));
        } else if (type.equals(ADConnectionType.UNSPECIFIED)) {
            this.setImageDrawable(context.getDrawable(R.drawable.connection_method_cloud));
        }
    }
}
