/*
 * Holds the views of the featured header offer layout: a ConstraintLayout root, two images, two
 * labels and a nested holder for an included earn-rate layout. Either inflate method ends in bind.
 * Unlike the other fields, the header container is the root itself. The included layout is found
 * as a plain View and passed to ReuseShoppingEarnRateBinding.bind, and the holder that call
 * returns is stored in place of the view.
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

public final class FragmentShoppingFeaturedHeaderOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root to both, so the two
   * references never differ.
   */
  @NonNull
  public final ConstraintLayout featuredOfferHeaderContainer;

  /**
   * Stores the ReuseShoppingEarnRateBinding built from the included view, not the view itself.
   */
  @NonNull
  public final ReuseShoppingEarnRateBinding includedEarnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView offerDescriptionLabel;

  @NonNull
  public final ImageView offerImage;

  private FragmentShoppingFeaturedHeaderOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout featuredOfferHeaderContainer,
      @NonNull ReuseShoppingEarnRateBinding includedEarnRateContainer,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel,
      @NonNull TextView offerDescriptionLabel, @NonNull ImageView offerImage) {
    this.rootView = rootView;
    this.featuredOfferHeaderContainer = featuredOfferHeaderContainer;
    this.includedEarnRateContainer = includedEarnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.offerDescriptionLabel = offerDescriptionLabel;
    this.offerImage = offerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingFeaturedHeaderOfferBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingFeaturedHeaderOfferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the false flag keeps the root detached until
    // the optional addView.
    View root = inflater.inflate(R.layout.fragment_shopping_featured_header_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingFeaturedHeaderOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container needs no lookup because it is the root, so it cannot be missing. The cast
      // throws ClassCastException if the root is some other type.
      ConstraintLayout featuredOfferHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.includedEarnRateContainer;
      // Found as a plain View because the include's view is handed on whole to the nested holder's
      // bind.
      View includedEarnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (includedEarnRateContainer == null) {
        break missingId;
      }
      // This call runs before logoImage and the other children are looked up, so its work is done
      // even when a later lookup then fails.
      ReuseShoppingEarnRateBinding binding_includedEarnRateContainer = ReuseShoppingEarnRateBinding.bind(includedEarnRateContainer);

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

      id = R.id.offerDescriptionLabel;
      TextView offerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.offerImage;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      return new FragmentShoppingFeaturedHeaderOfferBinding((ConstraintLayout) rootView,
          featuredOfferHeaderContainer, binding_includedEarnRateContainer, logoImage, nameLabel,
          offerDescriptionLabel, offerImage);
    }
    // With the include present but nameLabel absent, id holds R.id.nameLabel, and the message ends
    // in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
