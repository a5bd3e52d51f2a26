/*
 * Binds cell_dining_nearby, a ConstraintLayout cell with fifteen required children, to typed
 * fields so callers can fill them without repeated lookups. The children are eight TextViews, four
 * ImageViews, the nested ConstraintLayout distanceGroup, the RelativeLayout starRatingContainer
 * and a plain View, dummySpacingView. inflate creates the view tree and passes it to bind. bind
 * checks all fifteen IDs in order and constructs the binding only when every one resolves;
 * otherwise it throws a NullPointerException naming the first missing ID.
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

public final class CellDiningNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cuisineTypeLabel;

  /**
   * Typed as ConstraintLayout, so the view carrying this ID in the layout must be one, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout distanceGroup;

  @NonNull
  public final ImageView distanceIconImage;

  @NonNull
  public final TextView distanceLabel;

  /**
   * Held as a plain View, so bind accepts any view type for this ID, and callers get only View
   * methods without a cast.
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

  @NonNull
  public final ImageView starRatingBackImage;

  @NonNull
  public final RelativeLayout starRatingContainer;

  @NonNull
  public final ImageView starRatingFrontImage;

  /**
   * The sixteen parameters are stored one to one into final fields. Adding a view means adding a
   * parameter here, a field, and a matching lookup and argument in bind, all in the same order.
   */
  private CellDiningNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cuisineTypeLabel, @NonNull ConstraintLayout distanceGroup,
      @NonNull ImageView distanceIconImage, @NonNull TextView distanceLabel,
      @NonNull View dummySpacingView, @NonNull ImageView logoImage, @NonNull TextView miLabel,
      @NonNull TextView nameLabel, @NonNull TextView noRewardLabel,
      @NonNull TextView priceRangeTypeLabel, @NonNull TextView ratingCountLabel,
      @NonNull TextView ratingLabel, @NonNull ImageView starRatingBackImage,
      @NonNull RelativeLayout starRatingContainer, @NonNull ImageView starRatingFrontImage) {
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
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiningNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dining_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningNearbyBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // The fifteen lookups run in sequence. The labelled block lets any failed lookup jump straight
    // to the error path without nested ifs, and success on all of them reaches the return inside
    // the block.
    missingId: {
      id = R.id.cuisineTypeLabel;
      TextView cuisineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cuisineTypeLabel == null) {
        break missingId;
      }

      id = R.id.distanceGroup;
      // The generic lookup is cast to ConstraintLayout on assignment, so only a ConstraintLayout
      // or a subclass with this ID passes; any other type throws ClassCastException.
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
      // Because the target type is View, this lookup can fail only by returning null, never
      // through a cast.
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
      RelativeLayout starRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (starRatingContainer == null) {
        break missingId;
      }

      id = R.id.starRatingFrontImage;
      ImageView starRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingFrontImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two TextViews, would still compile and silently bind the wrong views.
      return new CellDiningNearbyBinding((ConstraintLayout) rootView, cuisineTypeLabel,
          distanceGroup, distanceIconImage, distanceLabel, dummySpacingView, logoImage, miLabel,
          nameLabel, noRewardLabel, priceRangeTypeLabel, ratingCountLabel, ratingLabel,
          starRatingBackImage, starRatingContainer, starRatingFrontImage);
    }
    // Example: with miLabel absent, the first six lookups succeed, id becomes R.id.miLabel and the
    // null result breaks out. The message names miLabel's resource, and the later eight IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
