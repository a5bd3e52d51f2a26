/*
 * Builds and holds the views of the cell_button_merchant layout, which nests another layout. bind
 * finds the nested root by id and wraps it through ReuseButtonEarnRateBinding.bind, then finds an
 * ImageView and a TextView, and stores all three with the ConstraintLayout root. Callers reach the
 * nested views through earnRateContainer rather than directly.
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

/**
 * Binding for R.layout.cell_button_merchant.
 */
public final class CellButtonMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a plain view, built from the child found under
   * R.id.earnRateContainer.
   */
  @NonNull
  public final ReuseButtonEarnRateBinding earnRateContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  private CellButtonMerchantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReuseButtonEarnRateBinding earnRateContainer, @NonNull ImageView logoImage,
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
  public static CellButtonMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellButtonMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation and before bind, so a bind failure still leaves
    // the view in the parent.
    View root = inflater.inflate(R.layout.cell_button_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellButtonMerchantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.earnRateContainer;
      // Typed as plain View because only its presence is checked here. The nested binding does its
      // own lookups on it.
      View earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }
      // Runs before logoImage is looked up. If this call throws, that exception surfaces instead
      // of this method's missing-id message.
      ReuseButtonEarnRateBinding binding_earnRateContainer = ReuseButtonEarnRateBinding.bind(earnRateContainer);

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The order of checks is earnRateContainer, logoImage, then nameLabel. The first one absent
      // decides the id in the message.
      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      return new CellButtonMerchantBinding((ConstraintLayout) rootView, binding_earnRateContainer,
          logoImage, nameLabel);
    }
    // getResourceName gives the full name of whichever id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
