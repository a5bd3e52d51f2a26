/*
 * Binds the fragment_dining_nearby_view_pager layout and exposes its sixteen child views as
 * non-null fields: labels, images, the distance and star-rating groups, and two plain Views.
 * inflate builds the tree and defers to bind. bind checks the ids one at a time in the order the
 * fields are declared and stops at the first one missing, throwing a NullPointerException with its
 * resource name.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * There is no nested binding here: every field comes from a direct lookup under the root, so each
 * bind call makes up to sixteen lookups.
 */
public final class FragmentDiningNearbyViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cuisineTypeLabel;

  @NonNull
  public final ConstraintLayout distanceGroup;

  @NonNull
  public final ImageView distanceIconImage;

  @NonNull
  public final TextView distanceLabel;

  /**
   * Declared as a plain View, so bind accepts any view type under this id and fails only if it is
   * absent.
   */
  @NonNull
  public final View dummySpacingView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView miLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView noRewardLabel;

  @NonNull
  public final TextView priceRangeTypeLabel;

  @NonNull
  public final TextView ratingCountLabel;

  @NonNull
  public final TextView ratingLabel;

  /**
   * Both star images and their RelativeLayout container are looked up independently; bind does not
   * check that the images sit inside the container.
   */
  @NonNull
  public final ImageView starRatingBackImage;

  @NonNull
  public final RelativeLayout starRatingContainer;

  @NonNull
  public final ImageView starRatingFrontImage;

  /**
   * A plain View like dummySpacingView, so any view type under this id is accepted.
   */
  @NonNull
  public final View tapView;

  /**
   * The parameter order must match the argument order in bind; many parameters share the TextView
   * type, so a swap would still compile but bind the wrong view to a field.
   */
  private FragmentDiningNearbyViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cuisineTypeLabel, @NonNull ConstraintLayout distanceGroup,
      @NonNull ImageView distanceIconImage, @NonNull TextView distanceLabel,
      @NonNull View dummySpacingView, @NonNull ImageView logoImage, @NonNull TextView miLabel,
      @NonNull TextView nameLabel, @NonNull TextView noRewardLabel,
      @NonNull TextView priceRangeTypeLabel, @NonNull TextView ratingCountLabel,
      @NonNull TextView ratingLabel, @NonNull ImageView starRatingBackImage,
      @NonNull RelativeLayout starRatingContainer, @NonNull ImageView starRatingFrontImage,
      @NonNull View tapView) {
    this.rootView = rootView;
    this.cuisineTypeLabel = cuisineTypeLabel;
    this.distanceGroup = distanceGroup;
    this.distanceIconImage = distanceIconImage;
    this.distanceLabel = distanceLabel;
    this.dummySpacingView = dummySpacingView;
    this.logoImage = logoImage;
    this.miLabel = miLabel;
    this.nameLabel = nameLabel;
    this.noRewardLabel = noRewardLabel;
    this.priceRangeTypeLabel = priceRangeTypeLabel;
    this.ratingCountLabel = ratingCountLabel;
    this.ratingLabel = ratingLabel;
    this.starRatingBackImage = starRatingBackImage;
    this.starRatingContainer = starRatingContainer;
    this.starRatingFrontImage = starRatingFrontImage;
    this.tapView = tapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningNearbyViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningNearbyViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the root rather than parent, and parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dining_nearby_view_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningNearbyViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if the layout has every id except miLabel, the first six lookups succeed, id is
    // set to R.id.miLabel, and the break skips nameLabel through tapView, so the exception names
    // miLabel.
    missingId: {
      id = R.id.cuisineTypeLabel;
      TextView cuisineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cuisineTypeLabel == null) {
        break missingId;
      }

      id = R.id.distanceGroup;
      // distanceGroup must be a ConstraintLayout; a view of another type throws ClassCastException
      // at this assignment rather than breaking.
      ConstraintLayout distanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (distanceGroup == null) {
        break missingId;
      }

      id = R.id.distanceIconImage;
      ImageView distanceIconImage = ViewBindings.findChildViewById(rootView, id);
      if (distanceIconImage == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.dummySpacingView;
      View dummySpacingView = ViewBindings.findChildViewById(rootView, id);
      if (dummySpacingView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.miLabel;
      TextView miLabel = ViewBindings.findChildViewById(rootView, id);
      if (miLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.noRewardLabel;
      TextView noRewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (noRewardLabel == null) {
        break missingId;
      }

      id = R.id.priceRangeTypeLabel;
      TextView priceRangeTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceRangeTypeLabel == null) {
        break missingId;
      }

      id = R.id.ratingCountLabel;
      TextView ratingCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingCountLabel == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.starRatingBackImage;
      ImageView starRatingBackImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBackImage == null) {
        break missingId;
      }

      id = R.id.starRatingContainer;
      // Must be a RelativeLayout, for the same reason as distanceGroup.
      RelativeLayout starRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (starRatingContainer == null) {
        break missingId;
      }

      id = R.id.starRatingFrontImage;
      ImageView starRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingFrontImage == null) {
        break missingId;
      }

      id = R.id.tapView;
      View tapView = ViewBindings.findChildViewById(rootView, id);
      if (tapView == null) {
        break missingId;
      }

      // All sixteen children are non-null here; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new FragmentDiningNearbyViewPagerBinding((ConstraintLayout) rootView, cuisineTypeLabel,
          distanceGroup, distanceIconImage, distanceLabel, dummySpacingView, logoImage, miLabel,
          nameLabel, noRewardLabel, priceRangeTypeLabel, ratingCountLabel, ratingLabel,
          starRatingBackImage, starRatingContainer, starRatingFrontImage, tapView);
    }
    // Resolves id to its package:type/entry name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
