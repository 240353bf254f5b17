package com.soldaro.adaprox.controller2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each RecyclerView grid cell offsets so that all columns come out the same width with even
 * gaps between them.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount =  spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Column comes from the adapter position, so items must fill the rows left to right with
        // spanCount per row.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 12, the columns get left/right of 12/4, 8/8 and 4/12.
            // Each cell loses 16, and every gap, outer edges included, is 12.
            outRect.left = spacing - (column * spacing) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = ((column + 1) * spacing) / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges the same example gives 0/8, 4/4 and 8/0. Each cell loses 8, inner gaps
            // are 12 and the outer edges are 0.
            outRect.left = (column * spacing) / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - ((column + 1) * spacing) / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // The first row gets no top offset, so the grid starts flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
