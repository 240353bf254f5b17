/*
 * Connects V2TestAddFBActivity's three view fields to the views in its layout. The one-argument
 * constructor searches the activity's decor view, and every lookup requires the view to exist with
 * the right type. unbind nulls the fields and may run only once.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class V2TestAddFBActivity_ViewBinding implements Unbinder {
    private V2TestAddFBActivity target;

    public V2TestAddFBActivity_ViewBinding(V2TestAddFBActivity target) {
        // Uses the whole window's view tree as the search root, so this constructor is only valid
        // once the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public V2TestAddFBActivity_ViewBinding(V2TestAddFBActivity target, View source) {
        this.target = target;

        // Each field is found by id and cast to its declared type; the string names the field in
        // the error thrown if the view is missing or of another type.
        target.startButton = Utils.findRequiredViewAsType(source, R.id.v2_add_fingerbot_test_start, "field 'startButton'", Button.class);
        target.deviceFoundText = Utils.findRequiredViewAsType(source, R.id.v2_add_fingerbot_test_device_found, "field 'deviceFoundText'", TextView.class);
        target.pairingText = Utils.findRequiredViewAsType(source, R.id.v2_add_fingerbot_test_pairing, "field 'pairingText'", TextView.class);
    }

    @Override
    public void unbind() {
        V2TestAddFBActivity target = this.target;
        // A second unbind throws because target was cleared to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startButton = null;
        target.deviceFoundText = null;
        target.pairingText = null;
    }
}
