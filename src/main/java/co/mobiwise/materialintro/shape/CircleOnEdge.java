/*
 * Puts an intro focus circle of fixed size on one edge of the target instead of its centre. The
 * constructor sets the radius first, from the halfRadius argument or, when that is zero or
 * negative, from the gesture_circle_radius dimension. getFocusPoint then places the centre
 * according to the focus gravity. calculateRadius passes that stored radius on unchanged, whatever
 * padding it gets.
 */
package co.mobiwise.materialintro.shape;

import android.graphics.Point;

import co.mobiwise.materialintro.R;
import co.mobiwise.materialintro.target.Target;

public class CircleOnEdge extends Circle {

    /**
     * Radius in pixels used both for drawing and for the edge offset in getFocusPoint. It is set
     * once in the constructor.
     */
    protected int radius = 0;

    public CircleOnEdge(Target target, Focus focusType, FocusGravity focusGravity,int padding, int halfRadius) {
        super(target, focusType, focusGravity, padding);
        // Zero or a negative value falls back to the dimension resource, read through the target
        // view's context.
        if (halfRadius <= 0) {
            this.radius  = target.getView().getContext().getResources().getDimensionPixelSize(R.dimen.gesture_circle_radius);;
        } else {
            this.radius = halfRadius;
        }
        calculateRadius(padding);
    }

    public CircleOnEdge(Target target,FocusGravity focusGravity,int padding) {
        // Shortcut that uses Focus.MINIMUM and passes 0, so the radius comes from the dimension
        // resource.
        this(target, Focus.MINIMUM,  focusGravity, padding,0);
    }

    @Override
    protected Point getFocusPoint() {
        // Each edge moves the centre half a radius inward from that edge of the target rect, and
        // the other axis stays on the target's point. For example, with left 100 and radius 40,
        // LEFT gives x = 120. Any other gravity returns the target point itself.
        if(focusGravity==FocusGravity.LEFT){
            int x=target.getRect().left + radius /2;;
            return new Point(x, target.getPoint().y);
        }if(focusGravity==FocusGravity.RIGHT){
            int x=target.getRect().right - radius /2;;
            return new Point(x, target.getPoint().y);
        }if(focusGravity==FocusGravity.TOP){
            int y=target.getRect().top + radius /2;;
            return new Point(target.getPoint().x, y);
        }if(focusGravity==FocusGravity.BOTTOM){
            int y=target.getRect().bottom - radius /2;;
            return new Point(target.getPoint().x, y);
        }else{
           return target.getPoint();
        }
    }

    /**
     * The padding is ignored, so the drawn radius is exactly the stored radius.
     */
    @Override
    protected void calculateRadius(int padding) {
        setRadius(radius);
    }
}
