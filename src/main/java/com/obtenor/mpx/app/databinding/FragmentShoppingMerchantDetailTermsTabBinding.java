/*
 * Binds the merchant terms tab layout to its single required text view. inflate builds the tree
 * and passes it to bind, while bind alone wraps an existing tree. If merchantTermsLabel cannot be
 * found under the root, bind throws with that view's resource name instead of returning.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.fragment_shopping_merchant_detail_terms_tab.
 */
public final class FragmentShoppingMerchantDetailTermsTabBinding implements ViewBinding {
  /**
   * Set from an unchecked cast in bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView merchantTermsLabel;

  private FragmentShoppingMerchantDetailTermsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView merchantTermsLabel) {
    this.rootView = rootView;
    this.merchantTermsLabel = merchantTermsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMerchantDetailTermsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must add getRoot() to a container for it to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingMerchantDetailTermsTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the view to the parent, when wanted, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_shopping_merchant_detail_terms_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMerchantDetailTermsTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.merchantTermsLabel;
      TextView merchantTermsLabel = ViewBindings.findChildViewById(rootView, id);
      if (merchantTermsLabel == null) {
        break missingId;
      }

      return new FragmentShoppingMerchantDetailTermsTabBinding((ConstraintLayout) rootView,
          merchantTermsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
