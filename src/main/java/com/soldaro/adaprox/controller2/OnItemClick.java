package com.soldaro.adaprox.controller2;

/**
 * Callback for a clicked item, given its type and id.
 */
public interface OnItemClick {
    void onItemClick(String type, String id);
}
