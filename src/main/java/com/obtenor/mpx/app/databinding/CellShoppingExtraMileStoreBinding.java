/*
 * Binds the cell_shopping_extra_mile_store layout: a ConstraintLayout root holding a logo
 * ImageView, a name TextView and an included block bound by ReuseShoppingEarnRateBinding. inflate
 * builds the tree and passes it to bind, which finds earn_rate_container, logoImage and nameLabel
 * in that order. The view found under earn_rate_container is handed to
 * ReuseShoppingEarnRateBinding.bind. That nested binding, not the raw View, is stored, so callers
 * reach its children through earnRateContainer.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellShoppingExtraMileStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id earn_rate_container.
   */
  @NonNull
  public final ReuseShoppingEarnRateBinding earnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  private CellShoppingExtraMileStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReuseShoppingEarnRateBinding earnRateContainer, @NonNull ImageView logoImage,
      @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.earnRateContainer = earnRateContainer;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellShoppingExtraMileStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellShoppingExtraMileStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens in the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_shopping_extra_mile_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellShoppingExtraMileStoreBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.earn_rate_container;
      View earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }
      // The nested bind runs before logoImage and nameLabel are checked, so any failure it raises
      // comes ahead of theirs.
      ReuseShoppingEarnRateBinding binding_earnRateContainer = ReuseShoppingEarnRateBinding.bind(earnRateContainer);

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other type.
      return new CellShoppingExtraMileStoreBinding((ConstraintLayout) rootView,
          binding_earnRateContainer, logoImage, nameLabel);
    }
    // Reached only through a break, with id naming the first missing view, for example
    // R.id.nameLabel when the earn rate block and the logo were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
