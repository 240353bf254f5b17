// Stand-in for MaterialIntroView (co.mobiwise.materialintro; not served by any registry): only the members this app calls.
package co.mobiwise.materialintro.shape;

/** How much of the target the highlight circle covers. */
public enum Focus {
    /** A circle through the whole target (its diagonal). */
    ALL,
    /** A circle as wide as the target's shorter side. */
    MINIMUM,
    /** A circle as wide as the target's longer side. */
    NORMAL
}
