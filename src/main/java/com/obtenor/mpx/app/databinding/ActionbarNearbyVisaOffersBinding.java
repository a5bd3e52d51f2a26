/*
 * Holds the home, map and search image buttons and the title label of this action bar layout. Both
 * inflate methods build the views and end in bind, which checks the four children by ID in a fixed
 * order. bind creates the binding only if none is missing; otherwise the first absent one is named
 * in the thrown exception.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActionbarNearbyVisaOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarHomeButton;

  @NonNull
  public final ImageButton actionBarMapButton;

  @NonNull
  public final ImageButton actionBarSearchButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarNearbyVisaOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarHomeButton, @NonNull ImageButton actionBarMapButton,
      @NonNull ImageButton actionBarSearchButton, @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarHomeButton = actionBarHomeButton;
    this.actionBarMapButton = actionBarMapButton;
    this.actionBarSearchButton = actionBarSearchButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarNearbyVisaOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarNearbyVisaOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view so bind can cast it; a non-null parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.actionbar_nearby_visa_offers, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarNearbyVisaOffersBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The four lookups run home, map, search, title. For example, with the map button absent, id
    // stays at its ID and the search button and title label are never looked up.
    missingId: {
      id = R.id.actionBarHomeButton;
      ImageButton actionBarHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHomeButton == null) {
        break missingId;
      }

      id = R.id.actionBarMapButton;
      ImageButton actionBarMapButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarMapButton == null) {
        break missingId;
      }

      id = R.id.actionBarSearchButton;
      ImageButton actionBarSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarSearchButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ActionbarNearbyVisaOffersBinding((ConstraintLayout) rootView, actionBarHomeButton,
          actionBarMapButton, actionBarSearchButton, actionBarTitleLabel);
    }
    // Reached only after a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
