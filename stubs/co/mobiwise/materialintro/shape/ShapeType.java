// Stand-in for MaterialIntroView (co.mobiwise.materialintro; not served by any registry): only the members this app calls.
package co.mobiwise.materialintro.shape;

/** The shape of the highlight. */
public enum ShapeType {
    CIRCLE,
    RECTANGLE
}
