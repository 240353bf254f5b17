package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

/**
 * A pending invitation to join a home, as listed in the notification centre.
 */
public class FamilyInvitationNotification {
    private final String inviterName;
    private final String homeName;
    private final long homeId;

    public FamilyInvitationNotification(String inviterName, String homeName, long homeId) {
        this.inviterName = inviterName;
        this.homeName = homeName;
        this.homeId = homeId;
    }

    public String getInviterName() {
        return inviterName;
    }

    public String getHomeName() {
        return homeName;
    }

    public long getHomeId() {
        return homeId;
    }
}
