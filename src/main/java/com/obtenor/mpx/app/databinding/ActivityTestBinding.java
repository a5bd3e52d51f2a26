/*
 * Gives the activity_test layout typed access to its views: a ConstraintLayout holding a filler
 * view, a horizontal scroll view, an MPViewPager and six button-and-arrow pairs for a tab row.
 * inflate builds the tree from the layout resource and passes the root to bind. bind looks up all
 * fifteen children in a fixed order and returns a holder with final fields, or throws naming the
 * first absent child. Every pair must be complete: a button whose arrow is missing fails the whole
 * bind.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;
import com.obtenor.mpx.app.view.custom.MPViewPager;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View blueFiller;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Custom pager type from the app's view package; the binding holds it but calls nothing on it.
   */
  @NonNull
  public final MPViewPager mpViewPager;

  /**
   * Each of the six tab buttons has a matching ImageView field whose name adds Arrow; button and
   * arrow are separate fields, not grouped.
   */
  @NonNull
  public final Button tabButtonAccount;

  @NonNull
  public final ImageView tabButtonAccountArrow;

  @NonNull
  public final Button tabButtonCatalog;

  @NonNull
  public final ImageView tabButtonCatalogArrow;

  @NonNull
  public final Button tabButtonContactUs;

  @NonNull
  public final ImageView tabButtonContactUsArrow;

  @NonNull
  public final Button tabButtonNearby;

  @NonNull
  public final ImageView tabButtonNearbyArrow;

  @NonNull
  public final Button tabButtonOnline;

  @NonNull
  public final ImageView tabButtonOnlineArrow;

  @NonNull
  public final Button tabButtonPurchases;

  @NonNull
  public final ImageView tabButtonPurchasesArrow;

  /**
   * Sixteen parameters in the same order as the fields; because several share a type, swapping two
   * Button or ImageView arguments would still compile, so argument order must match the field
   * order.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull View blueFiller,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull MPViewPager mpViewPager,
      @NonNull Button tabButtonAccount, @NonNull ImageView tabButtonAccountArrow,
      @NonNull Button tabButtonCatalog, @NonNull ImageView tabButtonCatalogArrow,
      @NonNull Button tabButtonContactUs, @NonNull ImageView tabButtonContactUsArrow,
      @NonNull Button tabButtonNearby, @NonNull ImageView tabButtonNearbyArrow,
      @NonNull Button tabButtonOnline, @NonNull ImageView tabButtonOnlineArrow,
      @NonNull Button tabButtonPurchases, @NonNull ImageView tabButtonPurchasesArrow) {
    this.rootView = rootView;
    this.blueFiller = blueFiller;
    this.horizontalScrollView = horizontalScrollView;
    this.mpViewPager = mpViewPager;
    this.tabButtonAccount = tabButtonAccount;
    this.tabButtonAccountArrow = tabButtonAccountArrow;
    this.tabButtonCatalog = tabButtonCatalog;
    this.tabButtonCatalogArrow = tabButtonCatalogArrow;
    this.tabButtonContactUs = tabButtonContactUs;
    this.tabButtonContactUsArrow = tabButtonContactUsArrow;
    this.tabButtonNearby = tabButtonNearby;
    this.tabButtonNearbyArrow = tabButtonNearbyArrow;
    this.tabButtonOnline = tabButtonOnline;
    this.tabButtonOnlineArrow = tabButtonOnlineArrow;
    this.tabButtonPurchases = tabButtonPurchases;
    this.tabButtonPurchasesArrow = tabButtonPurchasesArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach, so the single addView below is the only attach,
    // and bind gets the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, and the first null stops the rest, so later views are not
      // searched once one is missing.
      id = R.id.blueFiller;
      View blueFiller = ViewBindings.findChildViewById(rootView, id);
      if (blueFiller == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.mpViewPager;
      MPViewPager mpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mpViewPager == null) {
        break missingId;
      }

      // Each tab button is checked just before its arrow, so for the Account pair a missing button
      // is reported ahead of a missing arrow.
      id = R.id.tabButtonAccount;
      Button tabButtonAccount = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonAccount == null) {
        break missingId;
      }

      id = R.id.tabButtonAccountArrow;
      ImageView tabButtonAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonAccountArrow == null) {
        break missingId;
      }

      id = R.id.tabButtonCatalog;
      Button tabButtonCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonCatalog == null) {
        break missingId;
      }

      id = R.id.tabButtonCatalogArrow;
      ImageView tabButtonCatalogArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonCatalogArrow == null) {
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

      id = R.id.tabButtonOnline;
      Button tabButtonOnline = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonOnline == null) {
        break missingId;
      }

      id = R.id.tabButtonOnlineArrow;
      ImageView tabButtonOnlineArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonOnlineArrow == null) {
        break missingId;
      }

      id = R.id.tabButtonPurchases;
      Button tabButtonPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonPurchases == null) {
        break missingId;
      }

      id = R.id.tabButtonPurchasesArrow;
      ImageView tabButtonPurchasesArrow = ViewBindings.findChildViewById(rootView, id);
      if (tabButtonPurchasesArrow == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast to ConstraintLayout,
      // which throws ClassCastException for another root type.
      return new ActivityTestBinding((ConstraintLayout) rootView, blueFiller, horizontalScrollView,
          mpViewPager, tabButtonAccount, tabButtonAccountArrow, tabButtonCatalog,
          tabButtonCatalogArrow, tabButtonContactUs, tabButtonContactUsArrow, tabButtonNearby,
          tabButtonNearbyArrow, tabButtonOnline, tabButtonOnlineArrow, tabButtonPurchases,
          tabButtonPurchasesArrow);
    }
    // For example, if only tabButtonNearbyArrow is missing, the first ten lookups pass and the
    // eleventh breaks with id equal to R.id.tabButtonNearbyArrow; the message then ends with that
    // resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
