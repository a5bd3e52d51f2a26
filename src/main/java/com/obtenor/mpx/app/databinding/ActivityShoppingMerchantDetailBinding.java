/*
 * Gives the merchant detail screen typed access to its views. The inflate methods build the view
 * tree from the layout resource and hand its root to bind. bind looks up each required child by id
 * and returns one holder with final fields, or throws naming the first child it could not find.
 * The earn-rate area is held as a nested ReuseShoppingEarnRateBinding built from its included root
 * view, not as a plain view. Callers read the public fields and use getRoot as the screen's
 * content.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class ActivityShoppingMerchantDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MPViewPager featureOffersBannerViewPager;

  /**
   * Wrapper for the included earn-rate layout rather than its root view, so that layout's children
   * are reached through this object instead of by lookups here.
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
  public final RelativeLayout overlayContainer;

  @NonNull
  public final Button shopNowButton;

  @NonNull
  public final TabLayout tabButtons;

  private ActivityShoppingMerchantDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MPViewPager featureOffersBannerViewPager,
      @NonNull ReuseShoppingEarnRateBinding includedEarnRateContainer,
      @NonNull ImageView logoImage, @NonNull TextView nameLabel,
      @NonNull TextView offerDescriptionLabel, @NonNull RelativeLayout overlayContainer,
      @NonNull Button shopNowButton, @NonNull TabLayout tabButtons) {
    this.rootView = rootView;
    this.featureOffersBannerViewPager = featureOffersBannerViewPager;
    this.includedEarnRateContainer = includedEarnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.offerDescriptionLabel = offerDescriptionLabel;
    this.overlayContainer = overlayContainer;
    this.shopNowButton = shopNowButton;
    this.tabButtons = tabButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only to build the root's layout parameters and returns
    // the layout root itself; attaching is done separately below, so bind always receives that
    // root.
    View root = inflater.inflate(R.layout.activity_shopping_merchant_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingMerchantDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is set before each one so that it holds the
      // failing id when a break fires; with several views missing, only the first in this order is
      // reported.
      id = R.id.featureOffersBannerViewPager;
      MPViewPager featureOffersBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featureOffersBannerViewPager == null) {
        break missingId;
      }

      id = R.id.includedEarnRateContainer;
      // Found as a plain View because the nested binding is built on the next line, and only once
      // this root is known to exist, so an absent include is reported under this id.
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

      id = R.id.overlayContainer;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.shopNowButton;
      Button shopNowButton = ViewBindings.findChildViewById(rootView, id);
      if (shopNowButton == null) {
        break missingId;
      }

      id = R.id.tab_buttons;
      TabLayout tabButtons = ViewBindings.findChildViewById(rootView, id);
      if (tabButtons == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityShoppingMerchantDetailBinding((ConstraintLayout) rootView,
          featureOffersBannerViewPager, binding_includedEarnRateContainer, logoImage, nameLabel,
          offerDescriptionLabel, overlayContainer, shopNowButton, tabButtons);
    }
    // Reached only through a break. For example, if the pager and earn-rate views exist but
    // logoImage does not, id is R.id.logoImage, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
