/*
 * Listener the home manager calls through notifyDelegates with the kinds of change made.
 */
package com.soldaro.adaprox.controller2.Home;

import java.util.List;

public interface ADHomeManagerDelegate {
    void onHomeManagerUpdated(List<ADHomeManagerUpdateType> types);
}
