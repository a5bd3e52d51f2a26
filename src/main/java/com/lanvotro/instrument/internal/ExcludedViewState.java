/*
 * State for an excluded view, built on a fresh ViewTarget attached to that view.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

/** An excluded view: recorded without its content and children. */
public final class ExcludedViewState extends ViewState {

    public ExcludedViewState(View view) {
        super(ViewTarget.create(view));
    }
}
