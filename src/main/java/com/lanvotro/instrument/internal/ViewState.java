/*
 * State for one Android view; create picks the Compose subtype for Compose host views.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

import androidx.compose.ui.node.Owner;

public class ViewState extends StateNode {

    ViewState(ViewTarget target) {
        super(target);
    }

    /** A ComposeViewState for a Compose host view. */
    public static ViewState create(ViewTarget target) {
        View view = target.getView();
        // A collected view is null here, so it gets a plain ViewState.
        if (ComposeSupport.enabled && view instanceof Owner) {
            return new ComposeViewState(target, view);
        }
        return new ViewState(target);
    }
}
