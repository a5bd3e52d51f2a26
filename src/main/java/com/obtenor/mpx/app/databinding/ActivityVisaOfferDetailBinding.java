/*
 * Binds the activity_visa_offer_detail layout to nine typed views under a ConstraintLayout root:
 * five text views, a banner image, a LinearLayout container, an MPViewPager and a material
 * TabLayout. inflate builds the tree and passes its root to bind, which resolves the children by
 * id one after another and throws for the first one absent. Fields use camelCase names even where
 * the layout ids use underscores, so two fields are spelled differently from their ids.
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

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class ActivityVisaOfferDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activationLabel;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Looked up by R.id.earn_rate_container, not by an id spelled like this field.
   */
  @NonNull
  public final LinearLayout earnRateContainer;

  @NonNull
  public final TextView earnRateLabel;

  @NonNull
  public final MPViewPager featureOffersBannerViewPager;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView offerDescriptionLabel;

  /**
   * Looked up by R.id.tab_buttons. The type comes from the material components library, so that
   * dependency must stay on the classpath.
   */
  @NonNull
  public final TabLayout tabButtons;

  private ActivityVisaOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activationLabel, @NonNull TextView amountLabel,
      @NonNull ImageView bannerImage, @NonNull LinearLayout earnRateContainer,
      @NonNull TextView earnRateLabel, @NonNull MPViewPager featureOffersBannerViewPager,
      @NonNull TextView nameLabel, @NonNull TextView offerDescriptionLabel,
      @NonNull TabLayout tabButtons) {
    this.rootView = rootView;
    this.activationLabel = activationLabel;
    this.amountLabel = amountLabel;
    this.bannerImage = bannerImage;
    this.earnRateContainer = earnRateContainer;
    this.earnRateLabel = earnRateLabel;
    this.featureOffersBannerViewPager = featureOffersBannerViewPager;
    this.nameLabel = nameLabel;
    this.offerDescriptionLabel = offerDescriptionLabel;
    this.tabButtons = tabButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach set to false returns the inflated root for bind, and parent, if given, still supplies
    // LayoutParams. addView below attaches the view and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_visa_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaOfferDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, once a break leaves the block, it holds the id that
    // failed.
    int id;
    missingId: {
      id = R.id.activationLabel;
      TextView activationLabel = ViewBindings.findChildViewById(rootView, id);
      if (activationLabel == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The id here is snake_case while the field is camelCase; renaming the layout id means
      // changing this reference to match.
      id = R.id.earn_rate_container;
      LinearLayout earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }

      id = R.id.earnRateLabel;
      TextView earnRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnRateLabel == null) {
        break missingId;
      }

      id = R.id.featureOffersBannerViewPager;
      // The result is cast to MPViewPager at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of the missing-view exception.
      MPViewPager featureOffersBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featureOffersBannerViewPager == null) {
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

      id = R.id.tab_buttons;
      TabLayout tabButtons = ViewBindings.findChildViewById(rootView, id);
      if (tabButtons == null) {
        break missingId;
      }

      // All nine lookups succeeded to reach this point. Five of the arguments are TextViews, so a
      // wrong order would still compile; they must follow the constructor's parameter order.
      return new ActivityVisaOfferDetailBinding((ConstraintLayout) rootView, activationLabel,
          amountLabel, bannerImage, earnRateContainer, earnRateLabel, featureOffersBannerViewPager,
          nameLabel, offerDescriptionLabel, tabButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, e.g. "Missing required view with ID:
    // com.obtenor.mpx.app:id/tab_buttons".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
