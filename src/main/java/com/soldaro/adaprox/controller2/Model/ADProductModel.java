/*
 * Holds one product's identity (pid, BLE pid, name), the category it belongs to and its datapoint
 * definitions. ADProductManager creates these while loading and shares them with callers. All
 * fields are exposed through plain getters and setters.
 */
package com.soldaro.adaprox.controller2.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ADProductModel implements Serializable {
    protected String pid;
    protected String blePid;
    protected String productName;
    /**
     * Shared reference: every product of a category points to the same ADProductCategoryModel
     * instance.
     */
    protected ADProductCategoryModel categoryModel;
    /**
     * Stored as given, without a copy, so changes to the caller's list show up here.
     */
    protected ArrayList<ADDatapointModel> datapointModels;

    public ADProductModel(String pid, String blePid, String productName,ADProductCategoryModel categoryModel,ArrayList<ADDatapointModel> datapointModels) {
        this.pid = pid;
        this.blePid = blePid;
        this.productName = productName;
        this.categoryModel = categoryModel;
        this.datapointModels = datapointModels;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBlePid() {
        return blePid;
    }

    public void setBlePid(String blePid) {
        this.blePid = blePid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public ADProductCategoryModel getCategoryModel() {
        return categoryModel;
    }

    public void setCategoryModel(ADProductCategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    public ArrayList<ADDatapointModel> getDatapointModels() {
        // Returns the stored list itself, so callers can change the product's datapoints through
        // it.
        return datapointModels;
    }

    public void setDatapointModels(ArrayList<ADDatapointModel> datapointModels) {
        this.datapointModels = datapointModels;
    }
}
