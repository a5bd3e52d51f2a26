/*
 * Binds the cell_mp_merchant_more_locations layout to typed fields for its address, city/state,
 * distance, miles, phone and image views. inflate creates the view tree and defers to bind, which
 * looks up six children by ID and requires each of them. The container field is not looked up but
 * taken from the root itself. A binding is built only after every lookup passes.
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

public final class CellMpMerchantMoreLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView cityStateLabel;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView milesText;

  @NonNull
  public final TextView phoneLabel;

  private CellMpMerchantMoreLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressLabel, @NonNull TextView cityStateLabel,
      @NonNull ConstraintLayout container, @NonNull TextView distanceLabel,
      @NonNull ImageView imageView2, @NonNull TextView milesText, @NonNull TextView phoneLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.cityStateLabel = cityStateLabel;
    this.container = container;
    this.distanceLabel = distanceLabel;
    this.imageView2 = imageView2;
    this.milesText = milesText;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMpMerchantMoreLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMpMerchantMoreLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the cell as the returned view; when attachToParent is true it is
    // added to the parent afterwards.
    View root = inflater.inflate(R.layout.cell_mp_merchant_more_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMpMerchantMoreLocationsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.cityStateLabel;
      TextView cityStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityStateLabel == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup and no null check; a root
      // that is not a ConstraintLayout fails this cast before the later lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.milesText;
      TextView milesText = ViewBindings.findChildViewById(rootView, id);
      if (milesText == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both it and container name one object.
      return new CellMpMerchantMoreLocationsBinding((ConstraintLayout) rootView, addressLabel,
          cityStateLabel, container, distanceLabel, imageView2, milesText, phoneLabel);
    }
    // With, say, distanceLabel absent, id is R.id.distanceLabel here and the message ends with
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
