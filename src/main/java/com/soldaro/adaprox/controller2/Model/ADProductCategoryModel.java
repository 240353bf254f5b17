/*
 * Describes one product category as a serializable data holder. It covers the category's identity
 * and provider, its image, the frames and gap of its reset animation, its on and off drawables and
 * transition animation paths, and its connection, device and reset types plus whether devices may
 * be grouped. The constructor takes all fourteen values in a fixed order and stores them as given.
 * Every field except canGroup has a public setter. canGroup is only read through isCanGroup, so
 * outside the class and its package it keeps the constructor's value. Lists are stored and
 * returned by reference, not copied.
 */
package com.soldaro.adaprox.controller2.Model;

import com.soldaro.adaprox.controller2.V2AddDeviceUI.ADDeviceResetType;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDeviceType;

import java.io.Serializable;
import java.util.ArrayList;

public class ADProductCategoryModel implements Serializable {
    protected String cid;

    protected String categoryName;
    protected String provider;

    protected String imageName;

    /**
     * Ordered frame names for the reset animation; the constructor and setter keep the caller's
     * list instance.
     */
    protected ArrayList<String> resetAnimationFrames;

    /**
     * Spacing used between reset animation frames; stored as given with no range check, so zero or
     * negative values pass through.
     */
    protected double resetAnimationTimgeGap;

    protected String onDrawableName;

    protected String offDrawableName;

    protected String on2offAnimationPath;

    protected String off2onAnimationPath;

    protected ADConnectionType connectionType;

    protected ADDeviceType deviceType;

    protected ADDeviceResetType resetType;

    /**
     * Set only by the constructor; no setter exists, unlike every other field.
     */
    protected boolean canGroup;

    /**
     * Eight of the parameters are Strings, so swapping two of them, such as the on and off
     * drawable names, still compiles; the argument order must match this list exactly.
     */
    public ADProductCategoryModel(String cid, String categoryName, String provider, String imageName, ArrayList<String> resetAnimationFrames, double resetAnimationTimgeGap, String onDrawableName, String offDrawableName, String on2offAnimationPath, String off2onAnimationPath, ADConnectionType connectionType, ADDeviceType deviceType, ADDeviceResetType resetType, boolean canGroup) {
        this.cid = cid;
        this.categoryName = categoryName;
        this.provider = provider;
        this.imageName = imageName;
        this.resetAnimationFrames = resetAnimationFrames;
        this.resetAnimationTimgeGap = resetAnimationTimgeGap;
        this.onDrawableName = onDrawableName;
        this.offDrawableName = offDrawableName;
        this.on2offAnimationPath = on2offAnimationPath;
        this.off2onAnimationPath = off2onAnimationPath;
        this.connectionType = connectionType;
        this.deviceType = deviceType;
        this.resetType = resetType;
        this.canGroup = canGroup;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Boolean getter named with the is prefix, the only read access to canGroup.
     */
    public boolean isCanGroup() {
        return canGroup;
    }

    /**
     * Returns the stored list itself, so adding or removing frames through it changes this
     * category.
     */
    public ArrayList<String> getResetAnimationFrames() {
        return resetAnimationFrames;
    }

    public void setResetAnimationFrames(ArrayList<String> resetAnimationFrames) {
        this.resetAnimationFrames = resetAnimationFrames;
    }

    public double getResetAnimationTimgeGap() {
        return resetAnimationTimgeGap;
    }

    /**
     * Replaces the gap with no check; any double, including zero, is accepted.
     */
    public void setResetAnimationTimgeGap(double resetAnimationTimgeGap) {
        this.resetAnimationTimgeGap = resetAnimationTimgeGap;
    }

    public String getOnDrawableName() {
        return onDrawableName;
    }

    public void setOnDrawableName(String onDrawableName) {
        this.onDrawableName = onDrawableName;
    }

    public String getOffDrawableName() {
        return offDrawableName;
    }

    public void setOffDrawableName(String offDrawableName) {
        this.offDrawableName = offDrawableName;
    }

    public String getOn2offAnimationPath() {
        return on2offAnimationPath;
    }

    public void setOn2offAnimationPath(String on2offAnimationPath) {
        this.on2offAnimationPath = on2offAnimationPath;
    }

    public String getOff2onAnimationPath() {
        return off2onAnimationPath;
    }

    public void setOff2onAnimationPath(String off2onAnimationPath) {
        this.off2onAnimationPath = off2onAnimationPath;
    }

    public ADConnectionType getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(ADConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public ADDeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(ADDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public ADDeviceResetType getResetType() {
        return resetType;
    }

    /**
     * Replaces the reset type, which may be set to null since nothing guards it.
     */
    public void setResetType(ADDeviceResetType resetType) {
        this.resetType = resetType;
    }
}
