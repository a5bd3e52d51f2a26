/*
 * Wraps the Ppn back-title-current-location action bar layout, exposing its left image button, its
 * right view typed as an ImageView, and its title label. inflate builds the layout and delegates
 * to bind. bind resolves the three children by ID in order and returns a binding only if all
 * exist, otherwise throwing with the first missing ID.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActionbarPpnBackTitleCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarLeftButton;

  @NonNull
  public final ImageView actionBarRightButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarPpnBackTitleCurrentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarLeftButton, @NonNull ImageView actionBarRightButton,
      @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarLeftButton = actionBarLeftButton;
    this.actionBarRightButton = actionBarRightButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarPpnBackTitleCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarPpnBackTitleCurrentLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater, so the returned view is always
    // the layout root.
    View root = inflater.inflate(R.layout.actionbar_ppn_back_title_current_location, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarPpnBackTitleCurrentLocationBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Say the right view is absent: the break exits with id at actionBarRightButton's ID, skipping
    // the title label lookup.
    missingId: {
      id = R.id.actionBarLeftButton;
      ImageButton actionBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLeftButton == null) {
        break missingId;
      }

      id = R.id.actionBarRightButton;
      // The assignment casts to ImageView, so a same-ID view of another type throws
      // ClassCastException.
      ImageView actionBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRightButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarPpnBackTitleCurrentLocationBinding((ConstraintLayout) rootView,
          actionBarLeftButton, actionBarRightButton, actionBarTitleLabel);
    }
    // The exception text carries the resource name of that first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
