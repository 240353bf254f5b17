package com.soldaro.adaprox.controller2;

/**
 * Vertical gap between the rows of a one-column list: GridSpacingItemDecoration with a single
 * column and no outer edges.
 */
public class VerticalSpaceItemDecoration extends GridSpacingItemDecoration {
    public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
        super(1, verticalSpaceHeight, false);
    }
}
