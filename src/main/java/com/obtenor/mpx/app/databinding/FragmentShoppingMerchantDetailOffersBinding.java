/*
 * Wraps the merchant detail offers layout, whose FrameLayout root is its only view. No children
 * are looked up, so bind just checks and casts the root.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtenor.mpx.app.R;

public final class FragmentShoppingMerchantDetailOffersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentShoppingMerchantDetailOffersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMerchantDetailOffersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingMerchantDetailOffersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent's layout params. The add below runs only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shopping_merchant_detail_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMerchantDetailOffersBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure bind reports itself, and it names
    // the parameter rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentShoppingMerchantDetailOffersBinding((FrameLayout) rootView);
  }
}
