/*
 * Target for one Android view, held weakly. It inherits mask flags from its parent's target and
 * decides whether its children are recorded.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewTarget extends StateTarget {
    private WeakReference<View> viewRef;

    public static ViewTarget create(View view) {
        ViewTarget target = new ViewTarget();
        target.attach(view);
        return target;
    }

    public void attach(View view) {
        viewRef = new WeakReference<>(view);
    }

    public View getView() {
        // Null once the view is collected; attach must run first, as create does.
        return viewRef.get();
    }

    /**
     * A masked parent masks this view unless it is unmasked; a force-masked or restricted parent
     * passes that on without exception.
     */
    public void inheritFlags(StateTarget parent) {
        if (parent == null) {
            return;
        }
        // Flags are only raised here, never cleared. Example: a masked parent with an unmasked
        // child leaves the child unmasked, but a force-masked parent masks it anyway.
        if (parent.masked && !unmasked) {
            masked = true;
        }
        if (parent.forceMasked) {
            forceMasked = true;
            masked = true;
        }
        if (parent.restricted) {
            restricted = true;
        }
    }

    /** A force-masked or restricted view is recorded as one block, without its children. */
    public boolean skipsChildren() {
        return forceMasked || restricted;
    }
}
