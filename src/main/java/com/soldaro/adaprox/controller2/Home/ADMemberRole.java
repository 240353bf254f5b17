package com.soldaro.adaprox.controller2.Home;

/**
 * Role of a member in a home, with the cloud's int codes: 0 common member, 1 administrator,
 * 2 owner.
 */
public enum ADMemberRole {
    COMMON(0),
    ADMIN(1),
    OWNER(2);

    private final int value;

    ADMemberRole(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
