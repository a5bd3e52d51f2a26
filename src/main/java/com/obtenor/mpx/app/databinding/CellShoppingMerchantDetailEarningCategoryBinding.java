/*
 * Binds cell_shopping_merchant_detail_earning_category, a ConstraintLayout root with a name
 * TextView and an included earn rate block. bind first finds earn_rate_container and wraps it with
 * ReuseShoppingEarnRateBinding.bind, then finds nameLabel. If either lookup returns null, it
 * throws a NullPointerException naming that id. inflate only creates the views before calling
 * bind.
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

public final class CellShoppingMerchantDetailEarningCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the earn_rate_container view; callers reach the included block's
   * children through it.
   */
  @NonNull
  public final ReuseShoppingEarnRateBinding earnRateContainer;

  @NonNull
  public final TextView nameLabel;

  private CellShoppingMerchantDetailEarningCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReuseShoppingEarnRateBinding earnRateContainer, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.earnRateContainer = earnRateContainer;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShoppingMerchantDetailEarningCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShoppingMerchantDetailEarningCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent only supplies layout params; a true
    // attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_shopping_merchant_detail_earning_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShoppingMerchantDetailEarningCategoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Example: if earn_rate_container is found but nameLabel is not, the break leaves id at
    // R.id.nameLabel, and the nested binding already built is dropped.
    missingId: {
      id = R.id.earn_rate_container;
      View earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }
      ReuseShoppingEarnRateBinding binding_earnRateContainer = ReuseShoppingEarnRateBinding.bind(earnRateContainer);

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CellShoppingMerchantDetailEarningCategoryBinding((ConstraintLayout) rootView,
          binding_earnRateContainer, nameLabel);
    }
    // getResourceName gives the readable name of the id that caused the break, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
