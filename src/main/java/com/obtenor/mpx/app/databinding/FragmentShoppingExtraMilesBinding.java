/*
 * Holds the eleven child views of the extra-miles layout under its ConstraintLayout root. They are
 * typed as layouts, labels, an image, a progress bar, a tab layout, plain views and two pagers,
 * one of them an MPViewPager. Either inflate method ends in bind, which looks up each child by id
 * in the order the fields are declared and throws on the first one not found. The constructor is
 * private, so bind is the only way to get an instance, and every field of an instance it returns
 * is non-null.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class FragmentShoppingExtraMilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertMessageContainer;

  @NonNull
  public final TextView alertMessageText;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, and callers get
   * only View methods.
   */
  @NonNull
  public final View bannerOverlayButton;

  @NonNull
  public final ProgressBar bannerSpinner;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final MPViewPager featureOffersBannerViewPager;

  @NonNull
  public final ImageView neverMissAMileCloseButton;

  @NonNull
  public final LinearLayout neverMissAMileContainer;

  @NonNull
  public final TabLayout tabButtons;

  @NonNull
  public final TextView tapForTermsAndConditions;

  /**
   * Also a plain View; bind checks only that it is present.
   */
  @NonNull
  public final View topRoundedBar;

  private FragmentShoppingExtraMilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertMessageContainer, @NonNull TextView alertMessageText,
      @NonNull View bannerOverlayButton, @NonNull ProgressBar bannerSpinner,
      @NonNull ViewPager bannerViewPager, @NonNull MPViewPager featureOffersBannerViewPager,
      @NonNull ImageView neverMissAMileCloseButton, @NonNull LinearLayout neverMissAMileContainer,
      @NonNull TabLayout tabButtons, @NonNull TextView tapForTermsAndConditions,
      @NonNull View topRoundedBar) {
    this.rootView = rootView;
    this.alertMessageContainer = alertMessageContainer;
    this.alertMessageText = alertMessageText;
    this.bannerOverlayButton = bannerOverlayButton;
    this.bannerSpinner = bannerSpinner;
    this.bannerViewPager = bannerViewPager;
    this.featureOffersBannerViewPager = featureOffersBannerViewPager;
    this.neverMissAMileCloseButton = neverMissAMileCloseButton;
    this.neverMissAMileContainer = neverMissAMileContainer;
    this.tabButtons = tabButtons;
    this.tapForTermsAndConditions = tapForTermsAndConditions;
    this.topRoundedBar = topRoundedBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingExtraMilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingExtraMilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false keeps the root detached until the
    // optional addView.
    View root = inflater.inflate(R.layout.fragment_shopping_extra_miles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingExtraMilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, so when several children are absent, only the first in
      // this order is reported.
      id = R.id.alertMessageContainer;
      LinearLayout alertMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageContainer == null) {
        break missingId;
      }

      id = R.id.alertMessageText;
      TextView alertMessageText = ViewBindings.findChildViewById(rootView, id);
      if (alertMessageText == null) {
        break missingId;
      }

      id = R.id.bannerOverlayButton;
      View bannerOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerOverlayButton == null) {
        break missingId;
      }

      id = R.id.bannerSpinner;
      ProgressBar bannerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bannerSpinner == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      ViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.featureOffersBannerViewPager;
      // findChildViewById returns the found view cast to the declared local type. A view of
      // another class under this id therefore throws ClassCastException in bind rather than
      // yielding null.
      MPViewPager featureOffersBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featureOffersBannerViewPager == null) {
        break missingId;
      }

      id = R.id.neverMissAMileCloseButton;
      ImageView neverMissAMileCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (neverMissAMileCloseButton == null) {
        break missingId;
      }

      id = R.id.neverMissAMileContainer;
      LinearLayout neverMissAMileContainer = ViewBindings.findChildViewById(rootView, id);
      if (neverMissAMileContainer == null) {
        break missingId;
      }

      id = R.id.tabButtons;
      TabLayout tabButtons = ViewBindings.findChildViewById(rootView, id);
      if (tabButtons == null) {
        break missingId;
      }

      id = R.id.tapForTermsAndConditions;
      TextView tapForTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tapForTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.topRoundedBar;
      View topRoundedBar = ViewBindings.findChildViewById(rootView, id);
      if (topRoundedBar == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The arguments must follow the constructor's
      // parameter order, which is also the field order.
      return new FragmentShoppingExtraMilesBinding((ConstraintLayout) rootView,
          alertMessageContainer, alertMessageText, bannerOverlayButton, bannerSpinner,
          bannerViewPager, featureOffersBannerViewPager, neverMissAMileCloseButton,
          neverMissAMileContainer, tabButtons, tapForTermsAndConditions, topRoundedBar);
    }
    // If, say, tabButtons is the first child not found, id still holds R.id.tabButtons here, and
    // the message ends in its full name, such as package:id/tabButtons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
