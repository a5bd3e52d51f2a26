/*
 * Binds the review cell cell_dining_merchant_review to six child views. These are three TextViews
 * (dateLabel, reviewLabel, userLabel), the ImageViews starRatingBackImage and
 * starRatingFrontImage, and the RelativeLayout starRatingContainer. inflate builds the view tree,
 * attaches it only on request and hands it to bind. bind checks each child in alphabetical field
 * order and either returns a fully populated binding or throws a NullPointerException for the
 * first ID it cannot find. Once construction succeeds, every public field is final and non-null.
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

public final class CellDiningMerchantReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final ImageView starRatingBackImage;

  /**
   * starRatingContainer is a RelativeLayout, not a ConstraintLayout, so any view placed inside it
   * in code takes RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout starRatingContainer;

  @NonNull
  public final ImageView starRatingFrontImage;

  @NonNull
  public final TextView userLabel;

  /**
   * Private so that instances come only from bind, after every view has been checked; the
   * parameter order must match the argument order at the return in bind.
   */
  private CellDiningMerchantReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateLabel, @NonNull TextView reviewLabel,
      @NonNull ImageView starRatingBackImage, @NonNull RelativeLayout starRatingContainer,
      @NonNull ImageView starRatingFrontImage, @NonNull TextView userLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.reviewLabel = reviewLabel;
    this.starRatingBackImage = starRatingBackImage;
    this.starRatingContainer = starRatingContainer;
    this.starRatingFrontImage = starRatingFrontImage;
    this.userLabel = userLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiningMerchantReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningMerchantReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dining_merchant_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningMerchantReviewBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.reviewLabel;
      TextView reviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabel == null) {
        break missingId;
      }

      id = R.id.starRatingBackImage;
      ImageView starRatingBackImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingBackImage == null) {
        break missingId;
      }

      id = R.id.starRatingContainer;
      // Same lookup as the others but assigned to RelativeLayout, so a view of a different type
      // carrying this ID fails with ClassCastException here.
      RelativeLayout starRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (starRatingContainer == null) {
        break missingId;
      }

      id = R.id.starRatingFrontImage;
      ImageView starRatingFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (starRatingFrontImage == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      return new CellDiningMerchantReviewBinding((ConstraintLayout) rootView, dateLabel, reviewLabel,
          starRatingBackImage, starRatingContainer, starRatingFrontImage, userLabel);
    }
    // Example: if the layout had no starRatingFrontImage, the first four lookups succeed, id is
    // set to R.id.starRatingFrontImage, and the null result breaks out. The exception message then
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
