// Stand-in for MaterialIntroView (co.mobiwise.materialintro; not served by any registry): only the members this app calls.
package co.mobiwise.materialintro.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** The view that an intro highlights, with its centre and bounds on the screen. */
public interface Target {
    Point getPoint();

    Rect getRect();

    View getView();
}
