/*
 * Binds the merchant map layout, with five text views and three image views under a
 * ConstraintLayout root, to typed public fields. Both inflate overloads inflate the same layout
 * resource and pass its root to bind, which can also wrap a view inflated elsewhere. bind looks
 * the eight children up in declaration order and builds the object only when each one is found, so
 * a returned binding holds no null field. The first missing view stops the search and is named in
 * the exception.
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

public final class FragmentDiningMerchantMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout after all eight
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView cityStateLabel;

  @NonNull
  public final ImageView directionsButton;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final ImageView mapPinIcon;

  @NonNull
  public final TextView miLabel;

  @NonNull
  public final TextView phoneLabel;

  private FragmentDiningMerchantMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressLabel, @NonNull ImageView callButton,
      @NonNull TextView cityStateLabel, @NonNull ImageView directionsButton,
      @NonNull TextView distanceLabel, @NonNull ImageView mapPinIcon, @NonNull TextView miLabel,
      @NonNull TextView phoneLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.callButton = callButton;
    this.cityStateLabel = cityStateLabel;
    this.directionsButton = directionsButton;
    this.distanceLabel = distanceLabel;
    this.mapPinIcon = mapPinIcon;
    this.miLabel = miLabel;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiningMerchantMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiningMerchantMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it; attaching is done by hand
    // below, so attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_dining_merchant_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiningMerchantMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each lookup sets id first, so a break leaves id naming the view that was
    // missing. If the first four views are found but distanceLabel is not, mapPinIcon, miLabel and
    // phoneLabel are never looked up and the message names distanceLabel.
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cityStateLabel;
      TextView cityStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityStateLabel == null) {
        break missingId;
      }

      id = R.id.directionsButton;
      ImageView directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.distanceLabel;
      TextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.mapPinIcon;
      ImageView mapPinIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapPinIcon == null) {
        break missingId;
      }

      // A view found under this id that is not a TextView fails at this assignment with
      // ClassCastException rather than at the null check.
      id = R.id.miLabel;
      TextView miLabel = ViewBindings.findChildViewById(rootView, id);
      if (miLabel == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentDiningMerchantMapBinding((ConstraintLayout) rootView, addressLabel,
          callButton, cityStateLabel, directionsButton, distanceLabel, mapPinIcon, miLabel,
          phoneLabel);
    }
    // getResourceName turns the id into its package:type/entry form, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
