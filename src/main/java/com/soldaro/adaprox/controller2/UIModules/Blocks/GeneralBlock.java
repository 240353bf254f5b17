/*
 * Abstract base for settings rows that each show one device datapoint. Subclasses supply the
 * divider, the enabled state and a UI value get and set pair. The base stores the device and the
 * datapoint, and forwards changes through notifyDeviceUiValueChanged.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public abstract class GeneralBlock extends ConstraintLayout {
    protected ADDevice device;

    protected ADDatapoint datapoint;
    /**
     * This class only stores the flag and never reads it.
     */
    protected boolean shouldUpdateUiWhenDpChanged; // whether the UI should be updated whenever the device datapoint changes

    public GeneralBlock(Context context) {
        super(context);
    }

    public GeneralBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setShowDivider(boolean show_divider);
    public abstract void setOperatable(boolean canOperate);
    public abstract Object getUiValue();
    public abstract void setUiValue(Object value);

    /**
     * Hands the stored datapoint to the device's uiUpdateDatapoint; setDevice must be called
     * first, or this throws NullPointerException.
     */
    public void notifyDeviceUiValueChanged() {
        device.uiUpdateDatapoint(datapoint);
    }

    public ADDevice getDevice() {
        return device;
    }

    public void setDevice(ADDevice device) {
        this.device = device;
    }

    public ADDatapoint getDatapoint() {
        return datapoint;
    }

    public void setDatapoint(ADDatapoint datapoint) {
        this.datapoint = datapoint;
    }

    public boolean isShouldUpdateUiWhenDpChanged() {
        return shouldUpdateUiWhenDpChanged;
    }

    public void setShouldUpdateUiWhenDpChanged(boolean shouldUpdateUiWhenDpChanged) {
        this.shouldUpdateUiWhenDpChanged = shouldUpdateUiWhenDpChanged;
    }
}
