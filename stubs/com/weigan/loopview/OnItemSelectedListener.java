// Stand-in for LoopView (com.weigan.loopview; not served by any registry): only the members this app calls.
package com.weigan.loopview;

/** Told the index of the item that a scroll of the wheel came to rest on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
