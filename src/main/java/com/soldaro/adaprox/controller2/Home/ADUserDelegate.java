/*
 * Receives the list of user fields that ADUser changed, such as icon or nickname.
 */
package com.soldaro.adaprox.controller2.Home;

import java.util.List;

public interface ADUserDelegate {
    void onUserUpdated(List<ADUserUpdateType> updates);
}
