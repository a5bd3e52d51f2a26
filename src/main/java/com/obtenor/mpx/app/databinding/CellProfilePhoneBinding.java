/*
 * Binds the two-label cell_profile_phone layout, whose root is a LinearLayout, to a description
 * label and a phone label. inflate creates the views and delegates to bind, which requires both
 * labels before building the binding.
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

public final class CellProfilePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneDescriptionLabel;

  @NonNull
  public final TextView phoneLabel;

  private CellProfilePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneDescriptionLabel, @NonNull TextView phoneLabel) {
    this.rootView = rootView;
    this.phoneDescriptionLabel = phoneDescriptionLabel;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProfilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProfilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the cell as the result; when attaching is asked for, the
    // addView below does it.
    View root = inflater.inflate(R.layout.cell_profile_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProfilePhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported in the exception.
    int id;
    missingId: {
      // Searched first, so when both labels are missing the error names phoneDescriptionLabel.
      id = R.id.phoneDescriptionLabel;
      TextView phoneDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // Reached only when both lookups returned views, so neither field is ever null.
      return new CellProfilePhoneBinding((LinearLayout) rootView, phoneDescriptionLabel,
          phoneLabel);
    }
    // The thrown exception carries the resolved name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
