/*
 * State for a Compose host view, holding it weakly so a built state tree never keeps the view
 * alive.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.Owner;

import java.lang.ref.WeakReference;

/** A Compose host view, whose content is its layout node tree. */
public final class ComposeViewState extends ViewState {
    public final WeakReference<View> viewRef;

    ComposeViewState(ViewTarget target, View view) {
        super(target);
        viewRef = new WeakReference<>(view);
    }

    public static LayoutNode getRootNode(View view) {
        // Null for any view that is not an Owner, a null view included.
        return view instanceof Owner ? ((Owner) view).getRoot() : null;
    }
}
