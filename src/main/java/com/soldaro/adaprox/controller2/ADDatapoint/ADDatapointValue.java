/*
 * Represents a numeric datapoint whose device-side integer range is mapped in a straight line onto
 * a display range, and converts values in both directions. The constructor chooses the display
 * range and the print format. With uiPercent set, the range is 0 to 100 and values show as a whole
 * percent. Otherwise both connection limits are divided by ten to the power of decimal.
 * convert2UiValue and convert2connectionValue apply the same mapping in opposite directions, and
 * the seek-bar helpers map a 0 to 100 progress onto either range. The initial uiValue is computed
 * last in the constructor, once every range field is set.
 */
package com.soldaro.adaprox.controller2.ADDatapoint;

import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public class ADDatapointValue extends ADDatapoint {

    private static final String TAG = "ADDatapointValue";
    /**
     * Device-side limits. The setters change only these fields, so the display range computed in
     * the constructor keeps its old values.
     */
    private Integer connMinValue;
    private Integer connMaxValue;
    private Double minUiValue;
    private Double maxUiValue;
    /**
     * Number of decimal places. It sets both the scaling power of ten and the digits in format,
     * and only at construction.
     */
    private int decimal;
    private Boolean realtimeUpdate;
    private Boolean uiPercent = false;

    public ADDatapointValue(Integer connMinValue,
                            Integer connMaxValue,
                            int decimal,
                            boolean realtimeUpdate,
                            boolean uiPercent,
                            String dpName,
                            ADDatapointUIType uiType,
                            ADDatapointUIPosition uiPosition,
                            ADDatapointType type,
                            String unitName,
                            String description,
                            Object connectionValue, ADDevice device) {

        super(dpName,uiType,uiPosition,type, unitName,description,connectionValue, device);

        //if no unit name passed, the format has no unit suffix.
        this.format = "%." + decimal + "f" + (unitName == null ? "": unitName);

        this.connMinValue = connMinValue;
        this.connMaxValue = connMaxValue;
        this.decimal = decimal;
        this.realtimeUpdate = realtimeUpdate;
        this.uiPercent = uiPercent;
        // Example: a connection range of 0 to 1000 with uiPercent gives a display range of 0.0 to
        // 100.0, so a connection value of 250 shows as 25%.
        if(uiPercent){
            this.minUiValue = 0.0;
            this.maxUiValue = 100.0;
            format = "%.0f%%";

        }else{

            // The connection limits are unboxed here, so both must be non-null. With decimal 1,
            // limits 50 and 300 become 5.0 and 30.0, and a unit of "V" gives the format "%.1fV".
            this.minUiValue = connMinValue * 1.0 / Math.pow(10.0,decimal);
            this.maxUiValue = connMaxValue * 1.0  / Math.pow(10.0,decimal);
            this.format = "%." + decimal + "f" + (unitName == null ? "": unitName);

        }

        // Left for last so that the range fields read by convert2UiValue are already set.
        this.uiValue = this.connectionValue2uiValue();

    }


    public Integer getConnMinValue() {
        return connMinValue;
    }

    public void setConnMinValue(Integer connMinValue) {
        this.connMinValue = connMinValue;
    }

    public Integer getConnMaxValue() {
        return connMaxValue;
    }

    public void setConnMaxValue(Integer connMaxValue) {
        this.connMaxValue = connMaxValue;
    }

    public Integer getDecimal() {
        return decimal;
    }

    public void setDecimal(Integer decimal) {
        this.decimal = decimal;
    }

    public Boolean getRealtimeUpdate() {
        return realtimeUpdate;
    }

    public void setRealtimeUpdate(Boolean realtimeUpdate) {
        this.realtimeUpdate = realtimeUpdate;
    }

    public Boolean getUiPercent() {
        return uiPercent;
    }

    public void setUiPercent(Boolean uiPercent) {
        this.uiPercent = uiPercent;
    }

    @Override
    public Object convert2UiValue(Object connValue) {

        //calculate out ui value from the conn value, out ui value could be the double format.
        Log.i(TAG, "connection value is null: "+ ((connValue == null) ? true : false));
        Log.i(TAG, "connection value class type: "+ connValue.getClass().getSimpleName());
        Log.i(TAG, "min conn: "+ this.connMinValue);
        Log.i(TAG, "max conn: "+ this.connMaxValue);
        Log.i(TAG, "min ui: "+ this.minUiValue);
        Log.i(TAG, "max ui: "+ this.maxUiValue) ;

        if(this.minUiValue == null) return null;

        // An Integer input is scaled by its position in the connection range. With limits 50 to
        // 300 and a display range of 5.0 to 30.0, 150 becomes (150-50)/250*25+5 = 15.0. Any
        // non-Integer input is cast to Double, so other types raise ClassCastException.
        if(connValue instanceof Integer) {

            // The division is done in double, so equal connection limits yield Infinity or NaN
            // rather than an exception.
            return ((Integer) connValue - this.connMinValue) /
                    (double) (this.connMaxValue - this.connMinValue) *
                    (this.maxUiValue - this.minUiValue) +
                    this.minUiValue;
        }
        else{

            //connection value is Double
            return ((Double)connValue - this.connMinValue) /
                    (double) (this.connMaxValue - this.connMinValue) *
                    (this.maxUiValue - this.minUiValue)+
                    this.minUiValue;
        }

    }

    @Override
    public Object convert2connectionValue(Object uiValue) {

        Double connValue;
        // Inverse of convert2UiValue: with the same limits, a display value of 15.0 gives
        // (15.0-5.0)/25.0*250+50 = 150.0 before rounding.
        if(uiValue instanceof Integer) {

            connValue = ((Integer) uiValue - this.minUiValue) /
                    (this.maxUiValue - this.minUiValue) *
                    (this.connMaxValue - this.connMinValue) +
                    this.connMinValue;

        }else{

            //ui value is Double
            connValue = ((Double)uiValue - this.minUiValue) /
                    (this.maxUiValue - this.minUiValue) *
                    (this.connMaxValue - this.connMinValue) +
                    this.connMinValue;
        }

        Log.i(TAG, "uivalue: "+ uiValue + "connValue: " + connValue );
        // Rounded to the nearest step, so 250.9 sends 251 (the value the UI shows).
        return (int) Math.round(connValue);
    }

    /**
     * Progress 40 over a display range of 5.0 to 30.0 gives 0.4*25.0+5.0 = 15.0.
     */
    public Double seekBarProgressToUiValue(int seekBarValue){

        //seekbar progress runs from 0 to 100
        return (double)seekBarValue*1d/100 * (maxUiValue - minUiValue) + minUiValue;
    }

    /**
     * Same mapping onto the connection range, left unrounded: progress 40 over 50 to 300 gives
     * 150.0.
     */
    public Double seekBarProgressToConnValue(int seekbarProgress){

        return (double)seekbarProgress *1d/100 *
                (connMaxValue - connMinValue) +
                connMinValue;
    }

    /**
     * uiValue must hold a Double, as convert2UiValue returns. With a value of 15.0 in 5.0 to 30.0,
     * this gives 10.0/25.0 = 0.4.
     */
    public double getPercentage(){

        //fraction of the ui range, from 0 to 1
        return ((Double)this.uiValue - minUiValue) *1d / (maxUiValue - minUiValue);
    }

    public Double getMaxUiValue(){ return maxUiValue;}
    public Double getMinUiValue(){ return minUiValue;}


}
