/*
 * Gives typed access to the child views of the cell_mp_egift_cards_nearby layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind finds each required child by ID and
 * binds the included earn-rate layout through ReuseEarnRateBinding before it builds an instance,
 * so every field of an existing object is set. Each instance holds only these view references.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellMpEgiftCardsNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * A nested binding for an included layout, so that layout's own children are reached through it.
   */
  @NonNull
  public final ReuseEarnRateBinding earnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView pinImage;

  private CellMpEgiftCardsNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionLabel, @NonNull ReuseEarnRateBinding earnRateContainer,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel, @NonNull ImageView pinImage) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.earnRateContainer = earnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.pinImage = pinImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMpEgiftCardsNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpEgiftCardsNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the cell's root, not the parent; the parent
    // only supplies layout parameters here, and attaching is done below.
    View root = inflater.inflate(R.layout.cell_mp_egift_cards_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpEgiftCardsNearbyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.earn_rate_container;
      View earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }
      // Exceptions from binding the nested layout are not caught and leave this method.
      ReuseEarnRateBinding binding_earnRateContainer = ReuseEarnRateBinding.bind(earnRateContainer);

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.pinImage;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root of another type raises
      // ClassCastException rather than the missing-view error.
      return new CellMpEgiftCardsNearbyBinding((ConstraintLayout) rootView, descriptionLabel,
          binding_earnRateContainer, logoImage, nameLabel, pinImage);
    }
    // Reached only by a break, so id still holds the failed lookup: with logoImage absent, the
    // message names the logoImage entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
