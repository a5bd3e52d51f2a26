/*
 * Binds the cell_shopping_merchant_offer layout: a ConstraintLayout root with banner, coupon code
 * and offer description TextViews, a coupon code LinearLayout and an ImageView named imageView5.
 * inflate creates the views and delegates to bind. bind checks the five ids in a fixed order
 * (bannerLabel, couponCodeContainer, couponCodeLabel, imageView5, offerDescriptionLabel) and
 * throws on the first one missing. A binding is returned only when all five are found, so every
 * public field is non-null and stays fixed for the binding's life.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellShoppingMerchantOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerLabel;

  /**
   * Looked up separately from couponCodeLabel; bind does not check whether the label lies inside
   * this container.
   */
  @NonNull
  public final LinearLayout couponCodeContainer;

  @NonNull
  public final TextView couponCodeLabel;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView offerDescriptionLabel;

  private CellShoppingMerchantOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerLabel, @NonNull LinearLayout couponCodeContainer,
      @NonNull TextView couponCodeLabel, @NonNull ImageView imageView5,
      @NonNull TextView offerDescriptionLabel) {
    this.rootView = rootView;
    this.bannerLabel = bannerLabel;
    this.couponCodeContainer = couponCodeContainer;
    this.couponCodeLabel = couponCodeLabel;
    this.imageView5 = imageView5;
    this.offerDescriptionLabel = offerDescriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShoppingMerchantOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShoppingMerchantOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching follows below and needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_shopping_merchant_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShoppingMerchantOfferBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Example: if the first three views are found but imageView5 is missing, id holds
    // R.id.imageView5 at the break and offerDescriptionLabel is never searched for.
    missingId: {
      id = R.id.bannerLabel;
      TextView bannerLabel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLabel == null) {
        break missingId;
      }

      id = R.id.couponCodeContainer;
      LinearLayout couponCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeContainer == null) {
        break missingId;
      }

      id = R.id.couponCodeLabel;
      TextView couponCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeLabel == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.offerDescriptionLabel;
      TextView offerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionLabel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new CellShoppingMerchantOfferBinding((ConstraintLayout) rootView, bannerLabel,
          couponCodeContainer, couponCodeLabel, imageView5, offerDescriptionLabel);
    }
    // Reached only through a break; getResourceName gives the id's package, type and entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
