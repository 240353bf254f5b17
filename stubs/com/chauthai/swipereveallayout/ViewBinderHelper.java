// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout; not served by any registry): only the
// members this app calls, doing the real work in plain code.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the open/closed state and drag lock of SwipeRevealLayouts by an id, so a layout that a RecyclerView
 * rebinds to another item shows that item's state.
 */
public class ViewBinderHelper {
    private static final String BUNDLE_OPENED = "ViewBinderHelper_opened";
    private static final String BUNDLE_LOCKED = "ViewBinderHelper_locked";

    private final Set<String> opened = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> locked = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();

    /** Ties the layout to the id and shows the id's state on it. */
    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.setStateListener(null);
        if (opened.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setLockDrag(locked.contains(id));
        layout.setStateListener((l, isOpen) -> {
            if (isOpen) {
                opened.add(id);
            } else {
                opened.remove(id);
            }
        });
    }

    public void openLayout(String id) {
        opened.add(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.open(true);
        }
    }

    public void closeLayout(String id) {
        opened.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public void lockSwipe(String... ids) {
        for (String id : ids) {
            locked.add(id);
            SwipeRevealLayout layout = layouts.get(id);
            if (layout != null) {
                layout.setLockDrag(true);
            }
        }
    }

    public void saveStates(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(BUNDLE_OPENED, new ArrayList<>(opened));
            outState.putStringArrayList(BUNDLE_LOCKED, new ArrayList<>(locked));
        }
    }

    public void restoreStates(Bundle inState) {
        if (inState == null) {
            return;
        }
        if (inState.containsKey(BUNDLE_OPENED)) {
            opened.clear();
            opened.addAll(inState.getStringArrayList(BUNDLE_OPENED));
        }
        if (inState.containsKey(BUNDLE_LOCKED)) {
            locked.clear();
            locked.addAll(inState.getStringArrayList(BUNDLE_LOCKED));
        }
    }
}
