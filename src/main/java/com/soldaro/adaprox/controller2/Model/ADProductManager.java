/*
 * Loads the product catalogue from a JSON asset into an in-memory singleton and answers lookups on
 * it. init reads "category_order" and, in that order, turns each entry of "category_dict" into an
 * ADProductCategoryModel via readCategory. readCategory builds each product with readProduct, and
 * readProduct builds each datapoint with readDatapoint. The getters only return results after init
 * has filled the shared list and map. Before that they see empty collections. Every product holds
 * a reference to its category, and getPidsByCid depends on that link.
 */
package com.soldaro.adaprox.controller2.Model;

import android.content.Context;

import com.google.common.base.Strings;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.ADDeviceResetType;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDeviceType;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADProductManager {
    private static final String TAG = "ADProductManager";
    /**
     * Eagerly created single instance; its collections stay empty until init runs once.
     */
    private static final ADProductManager ourInstance = new ADProductManager();
    /**
     * Set at the end of init even when parsing threw part way, so later init calls never retry a
     * failed load.
     */
    private boolean alreadyInitiated = false;
    /**
     * Filled in "category_order" sequence, so list order is the display order given by the asset.
     */
    private ArrayList<ADProductCategoryModel> categoryModelArrayList = new ArrayList<>();
    /**
     * Keyed by pid; a later product with the same pid replaces the earlier one.
     */
    private HashMap<String,ADProductModel> productModelHashMap = new HashMap<>();
    /**
     * Collects ble_pid of every product whose category has connection type BLE, in load order.
     */
    private ArrayList<String> BLEPids = new ArrayList<>();

    public static ADProductManager getInstance() {
        return ourInstance;
    }

    private ADProductManager() {
    }

    public ADProductModel getProductModel(String pid){
        // Returns null for an unknown pid or before init.
        return productModelHashMap.get(pid);
    }

    public ArrayList<ADProductCategoryModel> getCategoryModels() {
        // Returns the internal list itself, so caller changes alter the manager's state.
        return categoryModelArrayList;
    }

    public ADProductCategoryModel getCategoryModelByCid(String cid){
        // Linear scan in load order; the first category with a matching cid wins, and null is
        // returned when none match.
        for (ADProductCategoryModel categoryModel:categoryModelArrayList) {
            if (categoryModel.cid.equals(cid)){
                return categoryModel;
            }
        }
        return null;
    }

    public HashMap<String, ADProductModel> getProductModels() {
        // Returns the live internal map, not a copy.
        return productModelHashMap;
    }

    public ArrayList<String> getBLEPids(){
        return new ArrayList<>();
    }

    public void init(Context context){
        if (alreadyInitiated) {
            return;
        }
        Log.i(TAG, "initiating");
        JSONObject jsonObject = Utils.loadJSONFromAsset(context);
        try {
            JSONArray categoryOrderJA = jsonObject.optJSONArray("category_order");
            ArrayList<String> categoryOrderAl = new ArrayList<>();
            // The order list decides which categories are loaded at all; entries of
            // "category_dict" not named here are ignored.
            for (int i = 0; i < categoryOrderJA.length(); i++) {
                categoryOrderAl.add(categoryOrderJA.optString(i));
            }
            JSONObject categoryDictJO =jsonObject.getJSONObject("category_dict");
            for (String cid:categoryOrderAl) {
                // Per-category try: a cid missing from "category_dict" throws JSONException here,
                // is logged, and the loop goes on with the next cid.
                try {
                    Log.i(TAG, "attempting to read category "+cid);
                    JSONObject jsonObject1 = categoryDictJO.getJSONObject(cid);
                    readCategory(jsonObject1,cid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        alreadyInitiated = true;
    }

    private void readCategory(JSONObject jsonObject,String cid){
        String categoryName = jsonObject.optString("category_name");
        Log.i(TAG, "categoryName: " + categoryName);

        String connectionTypeString = jsonObject.optString("connection_type");
        // Enum names are matched after upper-casing, so "ble" in the asset maps to BLE.
        ADConnectionType connectionType = ADConnectionType.valueOf(connectionTypeString.toUpperCase());
        Log.i(TAG, "connectionType: " + connectionType);

        String deviceTypeString = jsonObject.optString("device_type");
        ADDeviceType deviceType = ADDeviceType.valueOf(deviceTypeString.toUpperCase());
        Log.i(TAG, "deviceType: " + deviceType);

        String resetTypeString = jsonObject.optString("reset_type");
        ADDeviceResetType resetType = ADDeviceResetType.valueOf(resetTypeString.toUpperCase());
        Log.i(TAG, "resetType: " + resetType);

        String imageName = jsonObject.optString("image_name");
        Log.i(TAG, "imageName: " + imageName);

        String off2onAnimation = jsonObject.optString("off2on_animation");
        Log.i(TAG, "off2onAnimation: " + off2onAnimation);

        String on2offAnimation = jsonObject.optString("on2off_animation");
        Log.i(TAG, "on2offAnimation: " + on2offAnimation);
        String off_icon_name = jsonObject.optString("off_icon_name");
        Log.i(TAG , "off_icon_name: "+off_icon_name);

        String on_icon_name = jsonObject.optString("on_icon_name");
        Log.i(TAG , "on_icon_name: "+on_icon_name);

        // Defaults to 0.5 when the key is absent or not numeric.
        Double resetAniInterval = jsonObject.optDouble("reset_ani_interval",0.5);
        Log.i(TAG , "reset_ani_interval: "+resetAniInterval);

        String provider = jsonObject.optString("provider");
        Log.i(TAG , "provider: "+provider);

        Boolean group = jsonObject.optBoolean("group",false);

        Log.i(TAG , "group:"+group);

        JSONArray resetAniFrames = jsonObject.optJSONArray("reset_ani_frames");
        ArrayList<String> resetAniFramesList = new ArrayList<>();
        // Without "reset_ani_frames" the category gets an empty frame list rather than null.
        if (resetAniFrames!=null){
            for (int i=0;i<resetAniFrames.length();i++){
                resetAniFramesList.add(resetAniFrames.optString(i));
            }
            Log.i(TAG , "resetAniFramesString: "+resetAniFramesList);
        }

        // The category is built before its products so each ADProductModel can point at this same
        // instance.
        ADProductCategoryModel categoryModel = new ADProductCategoryModel(cid,categoryName,provider,imageName,resetAniFramesList,resetAniInterval,on_icon_name,off_icon_name,on2offAnimation,off2onAnimation,connectionType,deviceType,resetType,group);
        JSONArray product_list = jsonObject.optJSONArray("product_list");
        // Products are registered in productModelHashMap before the category itself is appended to
        // the list.
        for (int i=0;i<product_list.length();i++){
            JSONObject productJsonObject = product_list.optJSONObject(i);
            readProduct(productJsonObject,categoryModel,connectionType);
        }
        // Appended only after all of its products have been read.
        categoryModelArrayList.add(categoryModel);
        Log.i(TAG, Strings.repeat("**",30));
    }

    private void readProduct(JSONObject jsonObject,ADProductCategoryModel categoryModel,ADConnectionType connectionType){
        String pid = jsonObject.optString("pid");
        // Read for every product but only collected into BLEPids when the category's connection
        // type is BLE.
        String blePid = jsonObject.optString("ble_pid");
        String productName = jsonObject.optString("product_name");
        ArrayList<ADDatapointModel> datapointModels = new ArrayList<>();
        JSONArray dps = jsonObject.optJSONArray("dps");
        // A product without "dps" gets an empty datapoint list.
        if (dps != null){
            for (int i=0;i<dps.length();i++){
                JSONObject dpJsonObject = dps.optJSONObject(i);
                ADDatapointModel datapointModel = readDatapoint(dpJsonObject);
                datapointModels.add(datapointModel);
            }
        }
        Log.i(TAG, Strings.repeat("--", 30));
        // Receives the datapoint list and category directly, so the product shares them with this
        // loader.
        ADProductModel productModel = new ADProductModel(pid,blePid,productName,categoryModel,datapointModels);
        productModelHashMap.put(pid,productModel);
        Log.i(TAG, "loaded pid: " + pid );
        // Uses the category's connection type passed in by readCategory, not a per-product field.
        if (connectionType.equals(ADConnectionType.BLE)){
            BLEPids.add(blePid);
        }
    }

    /**
     * Builds one datapoint from its JSON object, then fills type-specific settings. The branches
     * are tried in order: BOOL, VALUE, a COLOR_BLOCK ui type, then ENUMERATE, and only the first
     * match applies. An ENUMERATE datapoint shown as COLOR_BLOCK therefore gets an encode format
     * and no enum map.
     */
    private ADDatapointModel readDatapoint(JSONObject jsonObject){
        String id = jsonObject.optString("dp_id");
        Log.i(TAG , "dp_id: "+id);

        String displayName = jsonObject.optString("display_name");
        Log.i(TAG , "display_name: "+displayName);

        String typeString = jsonObject.optString("type");
        ADDatapointType datapointType = ADDatapointType.valueOf(typeString.toUpperCase());
        Log.i(TAG , "type: "+datapointType);

        String uiTypeString = jsonObject.optString("ui_type");
        ADDatapointUIType uiType = ADDatapointUIType.valueOf(uiTypeString.toUpperCase());
        Log.i(TAG , "dp_id: " + id +" uiType: "+uiType);

        String uiPositionString = jsonObject.optString("ui_position");
        ADDatapointUIPosition uiPosition = ADDatapointUIPosition.valueOf(uiPositionString.toUpperCase());
        Log.i(TAG , "uiPosition: "+uiPosition);

        // Kept as the raw JSON value, so it may be a String, Number, Boolean or null depending on
        // the asset.
        Object defaultValue = jsonObject.opt("default_conn_value");

        Log.i(TAG , "default_conn_value: "+defaultValue);

        //new model
        ADDatapointModel datapointModel = new ADDatapointModel(id,displayName,datapointType,uiType,defaultValue,uiPosition);
        // Among BOOL datapoints, only CARD_SWITCH ones read "disable_control"; the others keep the
        // model's own default.
        if (datapointType.equals(ADDatapointType.BOOL)){
            if (uiType.equals(ADDatapointUIType.CARD_SWITCH)){
                Boolean disableControl = jsonObject.optBoolean("disable_control",false);
                Log.i(TAG , "disableControl: "+disableControl);
                datapointModel.setDisableControl(disableControl);
            }
        }else if (datapointType.equals(ADDatapointType.VALUE)){
            // No fallback is given, so org.json's optInt yields 0 when the key is missing.
            Integer maxConnValue = jsonObject.optInt("max_conn_value");
            Log.i(TAG , "max_conn_value: "+maxConnValue);
            datapointModel.setMaxConnValue(maxConnValue);

            Integer minConnValue = jsonObject.optInt("min_conn_value",0);
            Log.i(TAG , "min_conn_value: "+minConnValue);
            datapointModel.setMinConnValue(minConnValue);

            Integer decimal = jsonObject.optInt("decimal",0);
            Log.i(TAG , "decimal: "+decimal);
            datapointModel.setDecimal(decimal);

            // An explicit null fallback leaves the unit null rather than empty when the key is
            // missing.
            String unit = jsonObject.optString("unit",null);
            Log.i(TAG , "unit: "+unit);
            datapointModel.setUnit(unit);

            Boolean realtime_update = jsonObject.optBoolean("realtime_update",false);
            Log.i(TAG , "realtime_update: "+realtime_update);
            datapointModel.setRealtimeUpdate(realtime_update);

            boolean percent_display = jsonObject.optBoolean("percent_display",false);
            Log.i(TAG , "dp_id: " + id +" percentage_display: "+percent_display);
            datapointModel.setPercentageDisplay(percent_display);

        }else if (uiType.equals(ADDatapointUIType.COLOR_BLOCK)){
            String encodeFormat = jsonObject.optString("parse","");
            datapointModel.setEncodeFormat(encodeFormat);
        }else if (datapointType.equals(ADDatapointType.ENUMERATE)){
            BiMap enumDict= HashBiMap.create();
            JSONObject enumObject = jsonObject.optJSONObject("enum");
            // The key iterator is taken before the mode branch and consumed later by whichever
            // enum branch matches.
            Iterator<String> keys = enumObject.keys();
            // For MODE_ENUM_BLOCK, "mode_dp_dict" maps each mode name to a list of datapoint ids,
            // e.g. {"auto":["1","3"]} becomes auto -> [1, 3].
            if(uiType.equals(ADDatapointUIType.MODE_ENUM_BLOCK)){
                JSONObject modeDpDictObject = jsonObject.optJSONObject("mode_dp_dict");
                HashMap <String,java.util.List<String>> modeDpDict = new HashMap<>();
                Iterator modeKeys = modeDpDictObject.keys();

                while (modeKeys.hasNext()){
                    String name = (String) modeKeys.next();
                    JSONArray dpIDsJsonArray = modeDpDictObject.optJSONArray(name);
                    ArrayList<String> dpIDsStringArray = new ArrayList<>();
                    for (int i=0;i<dpIDsJsonArray.length();i++){
                        dpIDsStringArray.add(dpIDsJsonArray.optString(i));
                    }
                    modeDpDict.put(name,dpIDsStringArray);
                }
                datapointModel.setModeDpDict(modeDpDict);
                Log.i(TAG, "dp_id: " + id + " uiType: " + uiType + " modeDpDict" + modeDpDict);
            }
            // MODE_ENUM_BLOCK also falls into this branch, so it gets both the mode map and a
            // string enum map.
            if (uiType.equals(ADDatapointUIType.ENUM_BLOCK)||uiType.equals(ADDatapointUIType.MODE_ENUM_BLOCK)){

                while (keys.hasNext()){
                    String key = keys.next();
                    String value = enumObject.optString(key);
                    // forcePut drops any earlier key already holding the same value. With
                    // {"1":"low","2":"low"} only one of the two keys survives.
                    enumDict.forcePut(key,value);
                }
            }else if (uiType.equals(ADDatapointUIType.SWITCH_BLOCK)){
                while (keys.hasNext()){
                    String key = keys.next();
                    // Values are booleans, so after forcePut at most two entries remain, one for
                    // true and one for false.
                    Boolean value = enumObject.optBoolean(key);
                    enumDict.forcePut(key,value);
                }
            }else if (uiType.equals(ADDatapointUIType.CARD_CHARGE)){
                while (keys.hasNext()) {
                    String key = keys.next();
                    String enumString = enumObject.optString(key);
                    // Each enum string is upper-cased and matched to an ADChargeStatus name.
                    ADChargeStatus status = ADChargeStatus.valueOf(enumString.toUpperCase());
                    enumDict.forcePut(key, status);
                }
            }
            // Set even when no branch matched the ui type, in which case the map is empty.
            datapointModel.setEnumDict(enumDict);
            Log.i(TAG , "enumMap: "+enumDict);
        }
        Log.i(TAG , Strings.repeat("##",30));
        return datapointModel;
    }

    /**
     * Checks every loaded product against the category id; the result order follows HashMap
     * iteration, so it is unspecified.
     */
    public ArrayList<String> getPidsByCid(String cid){
        ArrayList<String> pids = new ArrayList<>();
        for (ADProductModel productModel:productModelHashMap.values()) {
            if (productModel.categoryModel.cid.equals(cid)){
                pids.add(productModel.pid);
            }
        }
        return pids;
    }
}
