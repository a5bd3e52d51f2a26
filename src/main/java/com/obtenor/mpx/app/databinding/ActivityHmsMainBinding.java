/*
 * Holds typed references to the views of the activity_hms_main layout: a ConstraintLayout root
 * with an MPViewPager, a horizontal scroll view, an overlay container and four tab buttons, each
 * paired with an arrow ImageView. Callers either inflate the layout, which then calls bind, or
 * call bind on a root inflated elsewhere. bind resolves every view before building an instance. An
 * instance therefore has all fields set, and a layout missing any of these views fails at once
 * rather than later.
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

public final class ActivityHmsMainBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as the layout's
   * ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blueFiller;

  @NonNull
  public final MPViewPager hmsMainViewPager;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RelativeLayout overlayContainer;

  /**
   * Each tab Button has a matching arrow ImageView. bind looks up the two views of a pair
   * separately, so removing either one from the layout makes bind fail.
   */
  @NonNull
  public final Button tabButtonContactUs;

  @NonNull
  public final ImageView tabButtonContactUsArrow;

  @NonNull
  public final Button tabButtonCurrentOrders;

  @NonNull
  public final ImageView tabButtonCurrentOrdersArrow;

  @NonNull
  public final Button tabButtonNearby;

  @NonNull
  public final ImageView tabButtonNearbyArrow;

  @NonNull
  public final Button tabButtonRewardHistory;

  @NonNull
  public final ImageView tabButtonRewardHistoryArrow;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null.
   */
  private ActivityHmsMainBinding(@NonNull ConstraintLayout rootView, @NonNull View blueFiller,
      @NonNull MPViewPager hmsMainViewPager, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull RelativeLayout overlayContainer, @NonNull Button tabButtonContactUs,
      @NonNull ImageView tabButtonContactUsArrow, @NonNull Button tabButtonCurrentOrders,
      @NonNull ImageView tabButtonCurrentOrdersArrow, @NonNull Button tabButtonNearby,
      @NonNull ImageView tabButtonNearbyArrow, @NonNull Button tabButtonRewardHistory,
      @NonNull ImageView tabButtonRewardHistoryArrow) {
    this.rootView = rootView;
    this.blueFiller = blueFiller;
    this.hmsMainViewPager = hmsMainViewPager;
    this.horizontalScrollView = horizontalScrollView;
    this.overlayContainer = overlayContainer;
    this.tabButtonContactUs = tabButtonContactUs;
    this.tabButtonContactUsArrow = tabButtonContactUsArrow;
    this.tabButtonCurrentOrders = tabButtonCurrentOrders;
    this.tabButtonCurrentOrdersArrow = tabButtonCurrentOrdersArrow;
    this.tabButtonNearby = tabButtonNearby;
    this.tabButtonNearbyArrow = tabButtonNearbyArrow;
    this.tabButtonRewardHistory = tabButtonRewardHistory;
    this.tabButtonRewardHistoryArrow = tabButtonRewardHistoryArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is returned detached and without layout params from a parent;
   * the caller must attach it.
   */
  @NonNull
  public static ActivityHmsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHmsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only lets the root get layout params suited to
    // it. Attaching is done by addView, so passing true for attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_hms_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so an inflated root that lacks a view fails the same way as a direct
    // bind call.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first one that is absent under rootView.
   * Example: if blueFiller is found but hmsMainViewPager is not, id still holds
   * R.id.hmsMainViewPager at the break, so that name goes into the message and the later views are
   * never looked up.
   */
  @NonNull
  public static ActivityHmsMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.blueFiller;
      View blueFiller = ViewBindings.findChildViewById(rootView, id);
      if (blueFiller == null) {
        break missingId;
      }

      // Typed as MPViewPager, so the view with this id must be that class or a subclass. A
      // different class here fails with a ClassCastException at this assignment, not with the
      // missing-view message.
      id = R.id.hmsMainViewPager;
      MPViewPager hmsMainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (hmsMainViewPager == null) {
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

      id = R.id.tabButtonCurrentOrders;
      Button tabButtonCurrentOrders = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonCurrentOrders == null) {
        break missingId;
      }

      id = R.id.tabButtonCurrentOrdersArrow;
      ImageView tabButtonCurrentOrdersArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonCurrentOrdersArrow == null) {
        break missingId;
      }

      id = R.id.tabButtonNearby;
      Button tabButtonNearby = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonNearby == null) {
        break missingId;
      }

      id = R.id.tabButtonNearbyArrow;
      ImageView tabButtonNearbyArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonNearbyArrow == null) {
        break missingId;
      }

      id = R.id.tabButtonRewardHistory;
      Button tabButtonRewardHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonRewardHistory == null) {
        break missingId;
      }

      id = R.id.tabButtonRewardHistoryArrow;
      ImageView tabButtonRewardHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonRewardHistoryArrow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it runs only after every
      // child lookup has succeeded.
      return new ActivityHmsMainBinding((ConstraintLayout) rootView, blueFiller, hmsMainViewPager,
          horizontalScrollView, overlayContainer, tabButtonContactUs, tabButtonContactUsArrow,
          tabButtonCurrentOrders, tabButtonCurrentOrdersArrow, tabButtonNearby,
          tabButtonNearbyArrow, tabButtonRewardHistory, tabButtonRewardHistoryArrow);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
