// Stand-in for turn-layout-manager (cdflynn.android.library.turn; not served by any registry): only the
// members this app calls, doing the real work in plain code.
package cdflynn.android.library.turn;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout whose items ride on the rim of a circle of the given radius that peeks {@code peekDistance}
 * into the list from the gravity edge: the item at the centre sits that far in, items further out curve back
 * towards the edge (and, with {@code rotate}, turn to follow the rim).
 */
public class TurnLayoutManager extends LinearLayoutManager {
    private final int gravity;
    private final int radius;
    private final int peekDistance;
    private final boolean rotate;

    public TurnLayoutManager(Context context, int gravity, int orientation, int radius, int peekDistance,
                             boolean rotate) {
        super(context, orientation, false);
        this.gravity = gravity;
        this.radius = radius;
        this.peekDistance = peekDistance;
        this.rotate = rotate;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        turnChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        turnChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        turnChildren();
        return scrolled;
    }

    private void turnChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        boolean startEdge = gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
        float centre = (horizontal ? getWidth() : getHeight()) / 2f;
        float extent = horizontal ? getHeight() : getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float along = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            float across = horizontal ? (child.getTop() + child.getBottom()) / 2f
                    : (child.getLeft() + child.getRight()) / 2f;
            float d = Math.min(Math.abs(along - centre), radius);
            // The circle's rim peeks peekDistance in from the gravity edge; further out it curves back.
            float drop = radius - (float) Math.sqrt((double) radius * radius - d * d);
            float onRim = startEdge ? peekDistance - drop : extent - peekDistance + drop;
            float angle = rotate ? (float) Math.toDegrees(Math.asin(d / radius)) * Math.signum(along - centre) : 0;
            if (horizontal) {
                child.setTranslationY(onRim - across);
                child.setRotation(startEdge ? -angle : angle);
            } else {
                child.setTranslationX(onRim - across);
                child.setRotation(startEdge ? angle : -angle);
            }
        }
    }
}
