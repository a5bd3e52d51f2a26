/*
 * Wraps the merchant website screen layout and keeps only its root view. inflate builds the tree
 * from the layout resource, and bind casts the root to ConstraintLayout without any child lookups,
 * so bind succeeds for any ConstraintLayout root.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtenor.mpx.app.R;

public final class ActivityShoppingMerchantWebsiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityShoppingMerchantWebsiteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingMerchantWebsiteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingMerchantWebsiteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopping_merchant_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingMerchantWebsiteBinding bind(@NonNull View rootView) {
    // The explicit check, despite the annotation, makes a null root fail at once with the message
    // rootView instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityShoppingMerchantWebsiteBinding((ConstraintLayout) rootView);
  }
}
