package com.soldaro.adaprox.controller2.Home;

/**
 * The user's status in a home, with the cloud's int codes: 1 invitation pending, 2 accepted,
 * 3 rejected.
 */
public enum HomeStatus {
    PENDING(1),
    ACCEPTED(2),
    REJECTED(3);

    private final int value;

    HomeStatus(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
