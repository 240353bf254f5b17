package com.soldaro.adaprox.controller2.Home;

/**
 * A member's invitation status, with the cloud's int codes: 1 pending, 2 accepted, 3 rejected.
 */
public enum MemberStatus {
    PENDING(1),
    ACCEPTED(2),
    REJECTED(3);

    private final int value;

    MemberStatus(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
