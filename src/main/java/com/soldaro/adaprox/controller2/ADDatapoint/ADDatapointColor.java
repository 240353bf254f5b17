/*
 * Converts between an Android color int on the UI side and a hex string on the connection side, in
 * one of two encodings chosen by encodeFormat. A null or unknown format maps to white in both
 * directions.
 */
package com.soldaro.adaprox.controller2.ADDatapoint;

import android.graphics.Color;

import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public class ADDatapointColor extends ADDatapoint {

    protected String encodeFormat = "";

    public ADDatapointColor(String dpId, String displayName, Object connectionValue, ADDevice device, String encodeFormat) {
        super(dpId, ADDatapointUIType.COLOR_BLOCK, ADDatapointUIPosition.CONTROL_CONTAINER, ADDatapointType.BOOL, null, displayName, connectionValue, device);
        this.encodeFormat = encodeFormat;
        // The base constructor converted before the format was set; convert again with it.
        this.uiValue = connectionValue2uiValue();
    }

    @Override
    public Object convert2connectionValue(Object value) {
        Integer d = (Integer) value;

        if(this.encodeFormat == null)
            return "FFFFFF";

        if(this.encodeFormat.equals("RGBHSVA-14")){
            // RGBHSVA-14 keeps the low 24 RGB bits as six hex digits and pads with eight F
            // characters, so 0xFFFF8000 becomes FF8000FFFFFFFF.
            String colorString = String.format("%06X", 0xFFFFFF & d);
            return colorString + "FFFFFFFF";
        } else if (this.encodeFormat.equals("HSV-12")){
            int r = Color.red(d);
            int g = Color.green(d);
            int b = Color.blue(d);

            float[] hsv = new float[3];
            Color.RGBToHSV(r, g, b, hsv);

            // Hue is kept in degrees (0 to 360) while saturation and value are scaled by 1000 and
            // truncated; pure red (0, 1, 1) encodes as 000003E803E8.
            int hue = (int) hsv[0];
            int sat = (int) (hsv[1] * 1000);
            int val = (int) (hsv[2] * 1000);

            return String.format("%04X", 0xFFFF & hue) + String.format("%04X", 0xFFFF & sat) + String.format("%04X", 0xFFFF & val);
        } else
            return "FFFFFF";
    }

    @Override
    public Object convert2UiValue(Object value) {
        String s = (String) value;

        // During the base constructor this field is still null, because field initializers run
        // after super returns, so this branch yields white until the subclass constructor converts
        // again.
        if(this.encodeFormat == null)
            return Color.parseColor("#FFFFFF");

        if(this.encodeFormat.equals("RGBHSVA-14")){
            if(s.length() < 6)
                return Color.parseColor("#FFFFFF");

            return Color.parseColor("#" + s.substring(0, 6));
        } else if (this.encodeFormat.equals("HSV-12")){
            if(s.length() < 12)
                return Color.parseColor("#FFFFFF");

            Integer hue = Integer.parseInt(s.substring(0, 4), 16);
            Integer sat = Integer.parseInt(s.substring(4, 8), 16);
            Integer val = Integer.parseInt(s.substring(8, 12), 16);

            // Reverses the HSV-12 scaling: 03E8 is 1000, which divided by 1000 gives back 1.0.
            return Color.HSVToColor(new float[]{hue, (float) (sat * 1.0 / 1000), (float) (val * 1.0 / 1000)});
        } else
            return Color.parseColor("#FFFFFF");
    }
}
