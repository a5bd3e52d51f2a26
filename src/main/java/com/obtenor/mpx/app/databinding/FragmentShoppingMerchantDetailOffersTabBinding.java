/*
 * Binds the merchant detail offers tab layout to its recycler view and spinner, both required.
 * inflate creates the tree from fragment_shopping_merchant_detail_offers_tab and hands it to bind.
 * bind checks the recycler view first, then the spinner, and builds the instance only when both
 * exist.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_shopping_merchant_detail_offers_tab.
 */
public final class FragmentShoppingMerchantDetailOffersTabBinding implements ViewBinding {
  /**
   * Filled from the cast in bind, so the layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final ProgressBar spinner;

  private FragmentShoppingMerchantDetailOffersTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView offersRecyclerView, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.offersRecyclerView = offersRecyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMerchantDetailOffersTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingMerchantDetailOffersTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it.
    View root = inflater.inflate(R.layout.fragment_shopping_merchant_detail_offers_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMerchantDetailOffersTabBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // still set to the missing view.
    missingId: {
      id = R.id.offersRecyclerView;
      RecyclerView offersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new FragmentShoppingMerchantDetailOffersTabBinding((ConstraintLayout) rootView,
          offersRecyclerView, spinner);
    }
    // The message carries the full resource name of that id, not just the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
