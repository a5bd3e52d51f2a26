/*
 * Holds the eight child views of the featured offers layout under a ConstraintLayout root: a tab
 * layout, a ViewPager, an image, a RecyclerView, a container, two progress bars and a label.
 * Either inflate method ends in bind. bind looks each child up by id in declaration order and
 * throws on the first absent one, so an instance always has all eight set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtenor.mpx.app.R;

public final class FragmentShoppingFeaturedOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout dots;

  /**
   * The code refers to R.id.featureOfferrrsBannerViewPager with this exact spelling, so the layout
   * id must keep it for bind to compile against it.
   */
  @NonNull
  public final ViewPager featureOfferrrsBannerViewPager;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout seeAllContainer;

  /**
   * There are two separate ProgressBar fields, each under its own id, and bind requires both.
   */
  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final ProgressBar spinnerFeaturedOffers;

  @NonNull
  public final TextView textView10;

  private FragmentShoppingFeaturedOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout dots, @NonNull ViewPager featureOfferrrsBannerViewPager,
      @NonNull ImageView imageView4, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout seeAllContainer, @NonNull ProgressBar spinner,
      @NonNull ProgressBar spinnerFeaturedOffers, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.dots = dots;
    this.featureOfferrrsBannerViewPager = featureOfferrrsBannerViewPager;
    this.imageView4 = imageView4;
    this.recyclerView = recyclerView;
    this.seeAllContainer = seeAllContainer;
    this.spinner = spinner;
    this.spinnerFeaturedOffers = spinnerFeaturedOffers;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingFeaturedOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: the root gets no parent layout params, and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingFeaturedOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root stays unattached unless attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_shopping_featured_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingFeaturedOffersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dots;
      // findChildViewById casts to the local type, so a view under R.id.dots that is not a
      // TabLayout throws ClassCastException instead of giving null.
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.featureOfferrrsBannerViewPager;
      ViewPager featureOfferrrsBannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featureOfferrrsBannerViewPager == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seeAllContainer;
      LinearLayout seeAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeAllContainer == null) {
        break missingId;
      }

      // R.id.spinner is also used by the other spinner-holding layouts. The search stays within
      // this rootView's children, so those layouts do not clash with this one.
      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerFeaturedOffers;
      ProgressBar spinnerFeaturedOffers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFeaturedOffers == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the arguments follow the constructor's
      // parameter order.
      return new FragmentShoppingFeaturedOffersBinding((ConstraintLayout) rootView, dots,
          featureOfferrrsBannerViewPager, imageView4, recyclerView, seeAllContainer, spinner,
          spinnerFeaturedOffers, textView10);
    }
    // If imageView4 is the first absent child, id is R.id.imageView4 here, and the message ends in
    // its full name, like package:id/imageView4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
