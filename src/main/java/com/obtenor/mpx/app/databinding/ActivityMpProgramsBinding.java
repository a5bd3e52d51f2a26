/*
 * Wraps the programs layout in a binding that exposes only its ConstraintLayout root, because no
 * child views are looked up. inflate builds the tree, and bind checks the root and casts it.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtenor.mpx.app.R;

/**
 * Binding file for Programs screen
 */
public final class ActivityMpProgramsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityMpProgramsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMpProgramsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMpProgramsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mp_programs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMpProgramsBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this check is the only guard. Without it, the cast below
        // would accept null and produce a binding whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ActivityMpProgramsBinding((ConstraintLayout) rootView);
    }
}
