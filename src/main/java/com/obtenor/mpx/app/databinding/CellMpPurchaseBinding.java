/*
 * Binds the cell_mp_purchase layout, a ConstraintLayout with amount, logo, name, purchase-date and
 * textView27 views, to public fields. Every path to an instance goes through bind. The inflate
 * overloads inflate the layout, optionally attach it, then call bind, which finds all five
 * children or throws naming the first missing one.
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
 * The constructor is private and every field is final, so fields never change after bind builds
 * the object.
 */
public final class CellMpPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView purchaseDateLabel;

  @NonNull
  public final TextView textView27;

  private CellMpPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView logoImage, @NonNull TextView nameLabel,
      @NonNull TextView purchaseDateLabel, @NonNull TextView textView27) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.logoImage = logoImage;
    this.nameLabel = nameLabel;
    this.purchaseDateLabel = purchaseDateLabel;
    this.textView27 = textView27;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMpPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the inflated cell is detached and no container
    // supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_mp_purchase, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps the return value of inflate the cell,
      // not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpPurchaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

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

      id = R.id.purchaseDateLabel;
      TextView purchaseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateLabel == null) {
        break missingId;
      }

      // textView27 is required like the named views; a layout without it fails binding even if the
      // other four are present.
      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      return new CellMpPurchaseBinding((ConstraintLayout) rootView, amountLabel, logoImage,
          nameLabel, purchaseDateLabel, textView27);
    }
    // id is the last value assigned before the break, so the message names the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
