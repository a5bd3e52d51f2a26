/*
 * Gives the offer detail screen typed access to its views. inflate builds the tree from the layout
 * resource, attaches it to a parent only when asked, and passes the root to bind. bind checks nine
 * required children in a fixed order and wraps the included earn-rate view in its own
 * ReuseShoppingEarnRateBinding. It returns a holder whose final fields are set once; if any child
 * is absent, it throws naming that child's resource instead.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityShoppingOfferDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerLabel;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ScrollView detailsContainer;

  @NonNull
  public final TextView eligibilityLabel;

  @NonNull
  public final TextView exclusionsLabel;

  /**
   * Nested binding for the included earn-rate layout, so its inner views are reached through this
   * field rather than by id lookups in this class.
   */
  @NonNull
  public final ReuseShoppingEarnRateBinding includedEarnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView offerDescriptionLabel;

  private ActivityShoppingOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerLabel, @NonNull Button continueButton,
      @NonNull ScrollView detailsContainer, @NonNull TextView eligibilityLabel,
      @NonNull TextView exclusionsLabel,
      @NonNull ReuseShoppingEarnRateBinding includedEarnRateContainer,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel,
      @NonNull TextView offerDescriptionLabel) {
    this.rootView = rootView;
    this.bannerLabel = bannerLabel;
    this.continueButton = continueButton;
    this.detailsContainer = detailsContainer;
    this.eligibilityLabel = eligibilityLabel;
    this.exclusionsLabel = exclusionsLabel;
    this.includedEarnRateContainer = includedEarnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.offerDescriptionLabel = offerDescriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the root's layout parameters; attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_shopping_offer_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingOfferDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup keeps it equal to the view being checked, which is the id
      // the throw after the block reports.
      id = R.id.bannerLabel;
      TextView bannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabel == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      ScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.eligibilityLabel;
      TextView eligibilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityLabel == null) {
        break missingId;
      }

      id = R.id.exclusionsLabel;
      TextView exclusionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (exclusionsLabel == null) {
        break missingId;
      }

      id = R.id.includedEarnRateContainer;
      // Looked up as a plain View; the nested binding is created on the next line only once this
      // root is known to exist, so an absent include is reported under this id.
      View includedEarnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (includedEarnRateContainer == null) {
        break missingId;
      }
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

      // All nine lookups succeeded; the cast requires the layout root to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ActivityShoppingOfferDetailBinding((ConstraintLayout) rootView, bannerLabel,
          continueButton, detailsContainer, eligibilityLabel, exclusionsLabel,
          binding_includedEarnRateContainer, logoImage, nameLabel, offerDescriptionLabel);
    }
    // Only reached by a break. If bannerLabel exists but continueButton does not, the second check
    // breaks with id set to R.id.continueButton, and the message ends with that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
