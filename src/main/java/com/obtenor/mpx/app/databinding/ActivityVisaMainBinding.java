/*
 * Binds the activity_visa_main layout to twelve typed views under a ConstraintLayout root: a
 * filler view, an MPViewPager, a HorizontalScrollView, four tab buttons each paired with an arrow
 * ImageView, and a RelativeLayout. The inflate overloads build the tree and pass its root to bind,
 * which looks every child up in a fixed order and throws on the first absent one. Only bind calls
 * the private constructor, and only after all twelve checks pass, so every field of a returned
 * instance refers to a view found below the bound root.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class ActivityVisaMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class for blueFiller and the lookup
   * never fails on its type.
   */
  @NonNull
  public final View blueFiller;

  /**
   * Resolved by the same id lookup as the platform views, so the layout must declare this element
   * as an MPViewPager or a subclass of it.
   */
  @NonNull
  public final MPViewPager featureOffersBannerViewPager;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final Button tabButtonActiveOffers;

  @NonNull
  public final ImageView tabButtonActiveOffersArrow;

  @NonNull
  public final Button tabButtonCompletedOffers;

  @NonNull
  public final ImageView tabButtonCompletedOffersArrow;

  @NonNull
  public final Button tabButtonContactUs;

  @NonNull
  public final ImageView tabButtonContactUsArrow;

  @NonNull
  public final Button tabButtonEnrolledCards;

  @NonNull
  public final ImageView tabButtonEnrolledCardsArrow;

  @NonNull
  public final RelativeLayout tutorialContainer;

  /**
   * Four Buttons and four ImageViews alternate in this parameter list. Arguments of equal type can
   * be swapped without a compile error, so the call in bind must follow this exact order.
   */
  private ActivityVisaMainBinding(@NonNull ConstraintLayout rootView, @NonNull View blueFiller,
      @NonNull MPViewPager featureOffersBannerViewPager,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull Button tabButtonActiveOffers,
      @NonNull ImageView tabButtonActiveOffersArrow,
      @NonNull Button tabButtonCompletedOffers, @NonNull ImageView tabButtonCompletedOffersArrow,
      @NonNull Button tabButtonContactUs, @NonNull ImageView tabButtonContactUsArrow,
      @NonNull Button tabButtonEnrolledCards, @NonNull ImageView tabButtonEnrolledCardsArrow,
      @NonNull RelativeLayout tutorialContainer) {
    this.rootView = rootView;
    this.blueFiller = blueFiller;
    this.featureOffersBannerViewPager = featureOffersBannerViewPager;
    this.horizontalScrollView = horizontalScrollView;
    this.tabButtonActiveOffers = tabButtonActiveOffers;
    this.tabButtonActiveOffersArrow = tabButtonActiveOffersArrow;
    this.tabButtonCompletedOffers = tabButtonCompletedOffers;
    this.tabButtonCompletedOffersArrow = tabButtonCompletedOffersArrow;
    this.tabButtonContactUs = tabButtonContactUs;
    this.tabButtonContactUsArrow = tabButtonContactUsArrow;
    this.tabButtonEnrolledCards = tabButtonEnrolledCards;
    this.tabButtonEnrolledCardsArrow = tabButtonEnrolledCardsArrow;
    this.tutorialContainer = tutorialContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach set to false makes inflate return the layout root for bind, while parent still
    // supplies its LayoutParams. addView attaches the root afterwards and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_visa_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaMainBinding bind(@NonNull View rootView) {
    // id records the id of the lookup in progress, so the code after the labelled block can report
    // which view was missing.
    int id;
    missingId: {
      id = R.id.blueFiller;
      // findChildViewById is generic, and its result is cast to the declared type at this
      // assignment. A view with the right id but the wrong class therefore raises
      // ClassCastException rather than the missing-view exception.
      View blueFiller = ViewBindings.findChildViewById(rootView, id);
      if (blueFiller == null) {
        break missingId;
      }

      id = R.id.featureOffersBannerViewPager;
      MPViewPager featureOffersBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featureOffersBannerViewPager == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Each tab button is looked up directly before its arrow image; if a tab's button and arrow
      // are both absent, the button's id is the one reported.
      id = R.id.tabButtonActiveOffers;
      Button tabButtonActiveOffers = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonActiveOffers == null) {
        break missingId;
      }

      id = R.id.tabButtonActiveOffersArrow;
      ImageView tabButtonActiveOffersArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonActiveOffersArrow == null) {
        break missingId;
      }

      id = R.id.tabButtonCompletedOffers;
      Button tabButtonCompletedOffers = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonCompletedOffers == null) {
        break missingId;
      }

      id = R.id.tabButtonCompletedOffersArrow;
      ImageView tabButtonCompletedOffersArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonCompletedOffersArrow == null) {
        break missingId;
      }

      id = R.id.tabButtonContactUs;
      Button tabButtonContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonContactUs == null) {
        break missingId;
      }

      id = R.id.tabButtonContactUsArrow;
      ImageView tabButtonContactUsArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonContactUsArrow == null) {
        break missingId;
      }

      id = R.id.tabButtonEnrolledCards;
      Button tabButtonEnrolledCards = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonEnrolledCards == null) {
        break missingId;
      }

      id = R.id.tabButtonEnrolledCardsArrow;
      ImageView tabButtonEnrolledCardsArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonEnrolledCardsArrow == null) {
        break missingId;
      }

      id = R.id.tutorialContainer;
      RelativeLayout tutorialContainer = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContainer == null) {
        break missingId;
      }

      // Every local here is non-null, since each lookup above either succeeded or left the block.
      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityVisaMainBinding((ConstraintLayout) rootView, blueFiller,
          featureOffersBannerViewPager, horizontalScrollView, tabButtonActiveOffers,
          tabButtonActiveOffersArrow, tabButtonCompletedOffers, tabButtonCompletedOffersArrow,
          tabButtonContactUs, tabButtonContactUsArrow, tabButtonEnrolledCards,
          tabButtonEnrolledCardsArrow, tutorialContainer);
    }
    // Example message: "Missing required view with ID: com.obtenor.mpx.app:id/tutorialContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
