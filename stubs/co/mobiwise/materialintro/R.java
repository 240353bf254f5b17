// Stand-in for MaterialIntroView (co.mobiwise.materialintro; not served by any registry): its resource ids that this
// app's copy of a library class reads, defined among the app's own resources.
package co.mobiwise.materialintro;

public final class R {
    public static final class dimen {
        public static final int gesture_circle_radius = com.soldaro.adaprox.controller2.R.dimen.gesture_circle_radius;
    }
}
