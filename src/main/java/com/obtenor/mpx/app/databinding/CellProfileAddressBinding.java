/*
 * Binds the cell_profile_address layout, whose root is a LinearLayout, to a description label,
 * three address-line labels and a city/state/zip label. The inflate overloads produce the view
 * tree and call bind, which requires all five children and constructs an instance only after each
 * is found. Because the root is a LinearLayout, getRoot and the private field use that type rather
 * than ConstraintLayout.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class CellProfileAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressDescriptionLabel;

  @NonNull
  public final TextView addressLine1Label;

  @NonNull
  public final TextView addressLine2Label;

  @NonNull
  public final TextView addressLine3Label;

  @NonNull
  public final TextView cityStateZipLabel;

  private CellProfileAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressDescriptionLabel, @NonNull TextView addressLine1Label,
      @NonNull TextView addressLine2Label, @NonNull TextView addressLine3Label,
      @NonNull TextView cityStateZipLabel) {
    this.rootView = rootView;
    this.addressDescriptionLabel = addressDescriptionLabel;
    this.addressLine1Label = addressLine1Label;
    this.addressLine2Label = addressLine2Label;
    this.addressLine3Label = addressLine3Label;
    this.cityStateZipLabel = cityStateZipLabel;
  }

  /**
   * Covariant override: callers get the LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the cell gets no parent's layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_profile_address, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfileAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.addressDescriptionLabel;
      TextView addressDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.addressLine1Label;
      TextView addressLine1Label = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Label == null) {
        break missingId;
      }

      id = R.id.addressLine2Label;
      TextView addressLine2Label = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Label == null) {
        break missingId;
      }

      // All three address-line labels are mandatory; a layout with only two fails here with the
      // third line's ID.
      id = R.id.addressLine3Label;
      TextView addressLine3Label = ViewBindings.findChildViewById(rootView, id);
      if (addressLine3Label == null) {
        break missingId;
      }

      id = R.id.cityStateZipLabel;
      TextView cityStateZipLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityStateZipLabel == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups; a root of another type throws
      // ClassCastException.
      return new CellProfileAddressBinding((LinearLayout) rootView, addressDescriptionLabel,
          addressLine1Label, addressLine2Label, addressLine3Label, cityStateZipLabel);
    }
    // id still holds the failing lookup's resource ID, which getResourceName resolves for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
