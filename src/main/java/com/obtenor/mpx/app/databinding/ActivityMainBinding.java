/*
 * Gives typed access to the activity_main layout: a ConstraintLayout root holding a ViewPager with
 * a TabLayout, two RecyclerViews, a search area, a progress spinner, a WebView and several
 * RelativeLayout containers. Layouts enter through inflate, which always ends in bind, or through
 * bind on a root inflated elsewhere. bind requires all twelve children, so this binding fails on
 * any layout variant that leaves one of them out.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TabLayout dots;

  @NonNull
  public final RecyclerView featuredMerchantsRecyclerView;

  @NonNull
  public final ViewPager headerBannerViewPager;

  /**
   * A ConstraintLayout child found by id, distinct from rootView; the root itself is reachable
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RelativeLayout overlayContainer;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as plain View, so any widget class can carry this id without breaking bind, but callers
   * get only View methods from it.
   */
  @NonNull
  public final View searchButton;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final WebView webView;

  /**
   * Several parameters share a type (three RelativeLayouts, two RecyclerViews), so the order here
   * must match the call at the end of bind; a swap would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout container,
      @NonNull TabLayout dots, @NonNull RecyclerView featuredMerchantsRecyclerView,
      @NonNull ViewPager headerBannerViewPager, @NonNull ConstraintLayout mainContainer,
      @NonNull RelativeLayout overlayContainer, @NonNull RecyclerView recycleView,
      @NonNull View searchButton, @NonNull RelativeLayout searchContainer,
      @NonNull SearchView searchView, @NonNull ProgressBar spinner, @NonNull WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.dots = dots;
    this.featuredMerchantsRecyclerView = featuredMerchantsRecyclerView;
    this.headerBannerViewPager = headerBannerViewPager;
    this.mainContainer = mainContainer;
    this.overlayContainer = overlayContainer;
    this.recycleView = recycleView;
    this.searchButton = searchButton;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.spinner = spinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. addView does the attaching,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first absent view. Example: if every view up to
   * recycleView exists but searchButton does not, id is R.id.searchButton at the break and
   * searchContainer, searchView, spinner and webView are never looked up.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dots;
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.featuredMerchantsRecyclerView;
      RecyclerView featuredMerchantsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuredMerchantsRecyclerView == null) {
        break missingId;
      }

      id = R.id.headerBannerViewPager;
      ViewPager headerBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (headerBannerViewPager == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      RelativeLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Typed as the appcompat SearchView. If the view with this id is the platform SearchView,
      // this assignment throws a ClassCastException instead of reaching the missing-view message.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve lookups succeed.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, dots,
          featuredMerchantsRecyclerView, headerBannerViewPager, mainContainer, overlayContainer,
          recycleView, searchButton, searchContainer, searchView, spinner, webView);
    }
    // The int id is turned into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
