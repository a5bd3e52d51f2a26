/*
 * Wraps a layout of fourteen TextViews, a day label and an hours label for each of the seven days,
 * behind typed fields so callers can reach them without repeated lookups. Both inflate overloads
 * end in bind. bind looks up each view by ID beneath the root and throws a NullPointerException
 * naming the first ID it cannot find. Otherwise it passes every view to the private constructor.
 * Because bind is the only way to get an instance, every field is non-null once a binding exists.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * A view binding for the reuse_dining_open_hours layout file.
 */
public final class ReuseDiningOpenHoursBinding implements ViewBinding {
    /**
     * Holds the same view that bind received, cast to ConstraintLayout, so a root of any other
     * class fails in bind with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each day has a day label and an hours label. The fields are public and final, so callers can
     * change their text directly but cannot replace the view a field refers to.
     */
    @NonNull
    public final TextView fridayHoursLabel;

    @NonNull
    public final TextView fridayLabel;

    @NonNull
    public final TextView mondayHoursLabel;

    @NonNull
    public final TextView mondayLabel;

    @NonNull
    public final TextView saturdayHoursLabel;

    @NonNull
    public final TextView saturdayLabel;

    @NonNull
    public final TextView sundayHoursLabel;

    @NonNull
    public final TextView sundayLabel;

    @NonNull
    public final TextView thursdayHoursLabel;

    @NonNull
    public final TextView thursdayLabel;

    @NonNull
    public final TextView tuesdayHoursLabel;

    @NonNull
    public final TextView tuesdayLabel;

    @NonNull
    public final TextView wednesdayHoursLabel;

    @NonNull
    public final TextView wednesdayLabel;

    /**
     * Private so that only bind can build a binding after its null checks. All fourteen views
     * share the TextView type, so swapping two arguments here or in the call from bind would still
     * compile; the order must match field for field.
     */
    private ReuseDiningOpenHoursBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView fridayHoursLabel, @NonNull TextView fridayLabel,
            @NonNull TextView mondayHoursLabel, @NonNull TextView mondayLabel,
            @NonNull TextView saturdayHoursLabel, @NonNull TextView saturdayLabel,
            @NonNull TextView sundayHoursLabel, @NonNull TextView sundayLabel,
            @NonNull TextView thursdayHoursLabel, @NonNull TextView thursdayLabel,
            @NonNull TextView tuesdayHoursLabel, @NonNull TextView tuesdayLabel,
            @NonNull TextView wednesdayHoursLabel, @NonNull TextView wednesdayLabel) {
        this.rootView = rootView;
        this.fridayHoursLabel = fridayHoursLabel;
        this.fridayLabel = fridayLabel;
        this.mondayHoursLabel = mondayHoursLabel;
        this.mondayLabel = mondayLabel;
        this.saturdayHoursLabel = saturdayHoursLabel;
        this.saturdayLabel = saturdayLabel;
        this.sundayHoursLabel = sundayHoursLabel;
        this.sundayLabel = sundayLabel;
        this.thursdayHoursLabel = thursdayHoursLabel;
        this.thursdayLabel = thursdayLabel;
        this.tuesdayHoursLabel = tuesdayHoursLabel;
        this.tuesdayLabel = tuesdayLabel;
        this.wednesdayHoursLabel = wednesdayHoursLabel;
        this.wednesdayLabel = wednesdayLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater does not build LayoutParams from the root's layout_
     * attributes, so the container it is added to later falls back to its own defaults.
     */
    @NonNull
    public static ReuseDiningOpenHoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReuseDiningOpenHoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that LayoutInflater returns the inflated root rather
        // than the parent. A non-null parent still supplies the LayoutParams, and the attach is
        // done by hand below.
        View root = inflater.inflate(R.layout.reuse_dining_open_hours, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * IDs are checked in a fixed alphabetical order, so when several views are missing only the
     * first in that order is reported. For example, a root lacking both mondayLabel and
     * sundayLabel fails on mondayLabel.
     */
    @NonNull
    public static ReuseDiningOpenHoursBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // id lives outside the block because the views found inside it go out of scope at the
        // break, and only the failing ID is needed afterwards. The label and the String below can
        // share a name because labels do not clash with variables.
        missingId: {
            id = R.id.fridayHoursLabel;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null when none has the ID.
            TextView fridayHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (fridayHoursLabel == null) {
                break missingId;
            }

            id = R.id.fridayLabel;
            TextView fridayLabel = ViewBindings.findChildViewById(rootView, id);
            if (fridayLabel == null) {
                break missingId;
            }

            id = R.id.mondayHoursLabel;
            TextView mondayHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (mondayHoursLabel == null) {
                break missingId;
            }

            id = R.id.mondayLabel;
            TextView mondayLabel = ViewBindings.findChildViewById(rootView, id);
            if (mondayLabel == null) {
                break missingId;
            }

            id = R.id.saturdayHoursLabel;
            TextView saturdayHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (saturdayHoursLabel == null) {
                break missingId;
            }

            id = R.id.saturdayLabel;
            TextView saturdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (saturdayLabel == null) {
                break missingId;
            }

            id = R.id.sundayHoursLabel;
            TextView sundayHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (sundayHoursLabel == null) {
                break missingId;
            }

            id = R.id.sundayLabel;
            TextView sundayLabel = ViewBindings.findChildViewById(rootView, id);
            if (sundayLabel == null) {
                break missingId;
            }

            id = R.id.thursdayHoursLabel;
            TextView thursdayHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (thursdayHoursLabel == null) {
                break missingId;
            }

            id = R.id.thursdayLabel;
            TextView thursdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (thursdayLabel == null) {
                break missingId;
            }

            id = R.id.tuesdayHoursLabel;
            TextView tuesdayHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (tuesdayHoursLabel == null) {
                break missingId;
            }

            id = R.id.tuesdayLabel;
            TextView tuesdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (tuesdayLabel == null) {
                break missingId;
            }

            id = R.id.wednesdayHoursLabel;
            TextView wednesdayHoursLabel = ViewBindings.findChildViewById(rootView, id);
            if (wednesdayHoursLabel == null) {
                break missingId;
            }

            id = R.id.wednesdayLabel;
            TextView wednesdayLabel = ViewBindings.findChildViewById(rootView, id);
            if (wednesdayLabel == null) {
                break missingId;
            }

            return new ReuseDiningOpenHoursBinding((ConstraintLayout) rootView, fridayHoursLabel,
                    fridayLabel, mondayHoursLabel, mondayLabel, saturdayHoursLabel, saturdayLabel,
                    sundayHoursLabel, sundayLabel, thursdayHoursLabel, thursdayLabel,
                    tuesdayHoursLabel, tuesdayLabel, wednesdayHoursLabel, wednesdayLabel);
        }
        // getResourceName gives the package:type/entry form, so a missing mondayLabel yields a
        // message ending in id/mondayLabel instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
