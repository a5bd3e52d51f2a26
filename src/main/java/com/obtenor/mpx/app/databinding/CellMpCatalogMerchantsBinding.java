/*
 * Binds cell_mp_catalog_merchants, a ConstraintLayout cell, to an ImageView logoImage, a TextView
 * nameLabel and a nested binding for the view with ID earn_rate_container. bind finds that view
 * first and wraps it with ReuseEarnRateBinding.bind before looking up the other two. The nested
 * binding's own checks therefore run in the middle of this one's. The instance is built only once
 * all three succeed; otherwise a NullPointerException names the missing ID.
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

public final class CellMpCatalogMerchantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested ReuseEarnRateBinding, not the view itself.
   */
  @NonNull
  public final ReuseEarnRateBinding earnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  private CellMpCatalogMerchantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReuseEarnRateBinding earnRateContainer, @NonNull ImageView logoImage,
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
  public static CellMpCatalogMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpCatalogMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_mp_catalog_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpCatalogMerchantsBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.earn_rate_container;
      // Kept as a plain View, since it is only passed on to ReuseEarnRateBinding.bind in the next
      // step.
      View earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }
      // Any exception thrown by ReuseEarnRateBinding.bind leaves this method directly. It happens
      // before logoImage and nameLabel are checked and bypasses the message built below.
      ReuseEarnRateBinding binding_earnRateContainer = ReuseEarnRateBinding.bind(earnRateContainer);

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

      return new CellMpCatalogMerchantsBinding((ConstraintLayout) rootView, binding_earnRateContainer,
          logoImage, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
