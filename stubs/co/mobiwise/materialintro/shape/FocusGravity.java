// Stand-in for MaterialIntroView (co.mobiwise.materialintro; not served by any registry): only the members this app calls.
package co.mobiwise.materialintro.shape;

/** Where on the target the highlight is centred. */
public enum FocusGravity {
    LEFT,
    CENTER,
    RIGHT,
    TOP,
    BOTTOM
}
