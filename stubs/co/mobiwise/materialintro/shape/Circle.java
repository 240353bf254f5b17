// Stand-in for MaterialIntroView (co.mobiwise.materialintro; not served by any registry): only the members this app
// calls, doing the real work in plain code.
package co.mobiwise.materialintro.shape;

import android.graphics.Point;
import android.graphics.Rect;

import co.mobiwise.materialintro.target.Target;

/** The highlight circle around a target: its centre by the focus gravity, its radius by the focus type. */
public class Circle {
    protected Target target;
    protected Focus focus;
    protected FocusGravity focusGravity;
    private int radius;

    public Circle(Target target, Focus focus, FocusGravity focusGravity, int padding) {
        this.target = target;
        this.focus = focus;
        this.focusGravity = focusGravity;
        calculateRadius(padding);
    }

    /** The target's centre, or the centre of its left or right quarter for LEFT / RIGHT. */
    protected Point getFocusPoint() {
        Rect rect = target.getRect();
        Point point = target.getPoint();
        if (focusGravity == FocusGravity.LEFT) {
            return new Point(rect.left + (point.x - rect.left) / 2, point.y);
        } else if (focusGravity == FocusGravity.RIGHT) {
            return new Point(point.x + (rect.right - point.x) / 2, point.y);
        }
        return point;
    }

    /** Half the target's shorter side (MINIMUM), longer side (NORMAL) or diagonal (ALL), plus the padding. */
    protected void calculateRadius(int padding) {
        Rect rect = target.getRect();
        int side;
        if (focus == Focus.MINIMUM) {
            side = Math.min(rect.width(), rect.height());
        } else if (focus == Focus.NORMAL) {
            side = Math.max(rect.width(), rect.height());
        } else {
            side = (int) Math.hypot(rect.width(), rect.height());
        }
        setRadius(side / 2 + padding);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
