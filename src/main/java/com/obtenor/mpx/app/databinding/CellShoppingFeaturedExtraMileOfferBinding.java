/*
 * Binds the cell_shopping_featured_extra_mile_offer layout: a ConstraintLayout root with
 * description and name TextViews, a logo ImageView and an included earn rate block bound through
 * ReuseShoppingEarnRateBinding. inflate builds the views and calls bind. bind resolves
 * descriptionLabel, earn_rate_container, logoImage and nameLabel in that order and stops at the
 * first missing id. The container view is wrapped in its own binding before the remaining lookups.
 * Only a complete set reaches the private constructor, so the returned binding's fields are all
 * non-null.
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

public final class CellShoppingFeaturedExtraMileOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * Holds the nested binding made from the view with id earn_rate_container, not that View itself.
   */
  @NonNull
  public final ReuseShoppingEarnRateBinding earnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  private CellShoppingFeaturedExtraMileOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionLabel, @NonNull ReuseShoppingEarnRateBinding earnRateContainer,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.earnRateContainer = earnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShoppingFeaturedExtraMileOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShoppingFeaturedExtraMileOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_shopping_featured_extra_mile_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShoppingFeaturedExtraMileOfferBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Example: with descriptionLabel and the earn rate block present but logoImage absent, id is
    // R.id.logoImage at the break, and nameLabel is not looked up.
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
      // Runs before logoImage and nameLabel are checked, so anything it throws surfaces ahead of a
      // missing-view error for those two.
      ReuseShoppingEarnRateBinding binding_earnRateContainer = ReuseShoppingEarnRateBinding.bind(earnRateContainer);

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

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new CellShoppingFeaturedExtraMileOfferBinding((ConstraintLayout) rootView,
          descriptionLabel, binding_earnRateContainer, logoImage, nameLabel);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
