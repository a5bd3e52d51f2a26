/*
 * Holds typed references to the two labels, categoryLabel and descriptionLabel, inside the
 * ConstraintLayout root of cell_dining_merchant_detail_features. Callers get an instance from
 * either inflate overload or from bind on an existing view. Because inflate always routes through
 * bind, both paths apply the same checks before any field is set.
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

public final class CellDiningMerchantDetailFeaturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView descriptionLabel;

  private CellDiningMerchantDetailFeaturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryLabel, @NonNull TextView descriptionLabel) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
    this.descriptionLabel = descriptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDiningMerchantDetailFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiningMerchantDetailFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_dining_merchant_detail_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiningMerchantDetailFeaturesBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.categoryLabel;
      // findChildViewById is generic, so its result is cast to TextView at this assignment; a view
      // of another type with this ID throws ClassCastException rather than reaching the break.
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      return new CellDiningMerchantDetailFeaturesBinding((ConstraintLayout) rootView, categoryLabel,
          descriptionLabel);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
