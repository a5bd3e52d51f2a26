/*
 * Binds an earn-rate layout of two TextViews in a LinearLayout-typed container and a label in a
 * FrameLayout-typed container, under a ConstraintLayout root. Each inflate overload ends in bind.
 * bind looks up the five IDs in order and throws a NullPointerException naming the first one
 * missing, otherwise it builds the binding through the private constructor.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * A view binding for the reuse_earn_rate layout.
 */
public final class ReuseEarnRateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final LinearLayout earnRateContainer;

    @NonNull
    public final TextView earnRateLabel;

    /**
     * Typed as FrameLayout, so any method that class adds can be called on it without a cast.
     */
    @NonNull
    public final FrameLayout milesOnlyContainer;

    @NonNull
    public final TextView milesOnlyLabel;

    /**
     * Private so that every instance comes from bind with all five views found. Three parameters
     * are TextViews, so their order must match the call in bind or the views would be silently
     * swapped.
     */
    private ReuseEarnRateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView amountLabel, @NonNull LinearLayout earnRateContainer,
            @NonNull TextView earnRateLabel, @NonNull FrameLayout milesOnlyContainer,
            @NonNull TextView milesOnlyLabel) {
        this.rootView = rootView;
        this.amountLabel = amountLabel;
        this.earnRateContainer = earnRateContainer;
        this.earnRateLabel = earnRateLabel;
        this.milesOnlyContainer = milesOnlyContainer;
        this.milesOnlyLabel = milesOnlyLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReuseEarnRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReuseEarnRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that root is the inflated layout and not the parent. When
        // attachToParent is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.reuse_earn_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run amountLabel, earnRateContainer, earnRateLabel, milesOnlyContainer,
     * milesOnlyLabel. If both amountLabel and milesOnlyLabel are missing, amountLabel is the one
     * reported.
     */
    @NonNull
    public static ReuseEarnRateBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.amountLabel;
            TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.earnRateContainer;
            LinearLayout earnRateContainer = ViewBindings.findChildViewById(rootView, id);
            if (earnRateContainer == null) {
                break missingId;
            }

            id = R.id.earnRateLabel;
            TextView earnRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (earnRateLabel == null) {
                break missingId;
            }

            id = R.id.milesOnlyContainer;
            FrameLayout milesOnlyContainer = ViewBindings.findChildViewById(rootView, id);
            if (milesOnlyContainer == null) {
                break missingId;
            }

            id = R.id.milesOnlyLabel;
            TextView milesOnlyLabel = ViewBindings.findChildViewById(rootView, id);
            if (milesOnlyLabel == null) {
                break missingId;
            }

            return new ReuseEarnRateBinding((ConstraintLayout) rootView, amountLabel, earnRateContainer,
                    earnRateLabel, milesOnlyContainer, milesOnlyLabel);
        }
        // id still holds the last ID tried, and getResourceName turns it into the readable
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
