// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface IGroupListener {
    void onDpUpdate(long groupId, String dps);
    void onDpCodeUpdate(long groupId, Map<String, Object> dpCodeMap);
    void onGroupInfoUpdate(long groupId);
    void onGroupRemoved(long groupId);
}
