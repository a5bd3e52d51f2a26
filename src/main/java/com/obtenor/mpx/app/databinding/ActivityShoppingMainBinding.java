/*
 * Maps the activity_shopping_main layout onto a holder for fourteen views under a ConstraintLayout
 * root. These are a plain filler view, an MPViewPager, a horizontal scroll view, an overlay
 * RelativeLayout, and five tab buttons numbered 0 to 4, each paired with an arrow image. inflate
 * builds the tree, attaches it to a parent only when asked, and calls bind. bind resolves every
 * view by ID in field order, and the first missing one stops the sequence with a
 * NullPointerException naming it; otherwise all fourteen are handed to the private constructor.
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

public final class ActivityShoppingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods for it, and any view class with
   * this ID satisfies the lookup.
   */
  @NonNull
  public final View blueFiller;

  /**
   * MPViewPager comes from the app's view.custom package; bind requires the view under this ID to
   * be of that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final MPViewPager featureOffersBannerViewPager;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RelativeLayout overlayContainer;

  /**
   * Tab buttons and their arrows are separate fields per index rather than an array, so adding a
   * tab means a new field pair, constructor parameters and lookups.
   */
  @NonNull
  public final Button tabButton0;

  @NonNull
  public final ImageView tabButton0Arrow;

  @NonNull
  public final Button tabButton1;

  @NonNull
  public final ImageView tabButton1Arrow;

  @NonNull
  public final Button tabButton2;

  @NonNull
  public final ImageView tabButton2Arrow;

  @NonNull
  public final Button tabButton3;

  @NonNull
  public final ImageView tabButton3Arrow;

  @NonNull
  public final Button tabButton4;

  @NonNull
  public final ImageView tabButton4Arrow;

  private ActivityShoppingMainBinding(@NonNull ConstraintLayout rootView, @NonNull View blueFiller,
      @NonNull MPViewPager featureOffersBannerViewPager,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull RelativeLayout overlayContainer, @NonNull Button tabButton0,
      @NonNull ImageView tabButton0Arrow, @NonNull Button tabButton1,
      @NonNull ImageView tabButton1Arrow, @NonNull Button tabButton2,
      @NonNull ImageView tabButton2Arrow, @NonNull Button tabButton3,
      @NonNull ImageView tabButton3Arrow, @NonNull Button tabButton4,
      @NonNull ImageView tabButton4Arrow) {
    this.rootView = rootView;
    this.blueFiller = blueFiller;
    this.featureOffersBannerViewPager = featureOffersBannerViewPager;
    this.horizontalScrollView = horizontalScrollView;
    this.overlayContainer = overlayContainer;
    this.tabButton0 = tabButton0;
    this.tabButton0Arrow = tabButton0Arrow;
    this.tabButton1 = tabButton1;
    this.tabButton1Arrow = tabButton1Arrow;
    this.tabButton2 = tabButton2;
    this.tabButton2Arrow = tabButton2Arrow;
    this.tabButton3 = tabButton3;
    this.tabButton3Arrow = tabButton3Arrow;
    this.tabButton4 = tabButton4;
    this.tabButton4Arrow = tabButton4Arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; addView attaches the root when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shopping_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingMainBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below with the missing view's ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at a break id names the view just searched.
      id = R.id.blueFiller;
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

      id = R.id.overlayContainer;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Tab lookups alternate button then arrow; if tabButton2 exists but tabButton2Arrow does
      // not, the first nine lookups pass, the tenth breaks, and tabs 3 and 4 are never searched.
      id = R.id.tabButton0;
      Button tabButton0 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton0 == null) {
        break missingId;
      }

      id = R.id.tabButton0Arrow;
      ImageView tabButton0Arrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButton0Arrow == null) {
        break missingId;
      }

      id = R.id.tabButton1;
      Button tabButton1 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton1 == null) {
        break missingId;
      }

      id = R.id.tabButton1Arrow;
      ImageView tabButton1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButton1Arrow == null) {
        break missingId;
      }

      id = R.id.tabButton2;
      Button tabButton2 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton2 == null) {
        break missingId;
      }

      id = R.id.tabButton2Arrow;
      ImageView tabButton2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButton2Arrow == null) {
        break missingId;
      }

      id = R.id.tabButton3;
      Button tabButton3 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton3 == null) {
        break missingId;
      }

      id = R.id.tabButton3Arrow;
      ImageView tabButton3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButton3Arrow == null) {
        break missingId;
      }

      id = R.id.tabButton4;
      Button tabButton4 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton4 == null) {
        break missingId;
      }

      id = R.id.tabButton4Arrow;
      ImageView tabButton4Arrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButton4Arrow == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; arguments follow the constructor's
      // parameter order, and the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ActivityShoppingMainBinding((ConstraintLayout) rootView, blueFiller,
          featureOffersBannerViewPager, horizontalScrollView, overlayContainer, tabButton0,
          tabButton0Arrow, tabButton1, tabButton1Arrow, tabButton2, tabButton2Arrow, tabButton3,
          tabButton3Arrow, tabButton4, tabButton4Arrow);
    }
    // The resource name, in package:type/entry form, identifies which of the fourteen IDs failed,
    // such as one ending in id/tabButton2Arrow for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
