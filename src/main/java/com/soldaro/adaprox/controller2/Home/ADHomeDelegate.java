/*
 * Listener told which kinds of change a given home went through.
 */
package com.soldaro.adaprox.controller2.Home;

import java.util.List;

public interface ADHomeDelegate {
    void onHomeUpdated(ADHome home, List<ADHomeUpdateType> uiHomeChangedTypes);
}
