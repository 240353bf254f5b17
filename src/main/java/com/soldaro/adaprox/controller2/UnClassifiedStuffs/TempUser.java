package com.soldaro.adaprox.controller2.UnClassifiedStuffs;

/**
 * A placeholder home member (a name and an avatar drawable) that HomeDetailActivity lists.
 */
public class TempUser {
    private final String name;
    private final int drawableRes;

    public TempUser(String name, int drawableRes) {
        this.name = name;
        this.drawableRes = drawableRes;
    }
}
