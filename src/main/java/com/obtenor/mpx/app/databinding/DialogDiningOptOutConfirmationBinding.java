/*
 * Wraps a confirmation dialog layout with a LinearLayout root and two Buttons, noButton and
 * yesButton. inflate creates the views from the layout resource, and bind resolves both buttons by
 * ID. The holder is returned only when both are present; otherwise bind throws
 * NullPointerException with the resource name of the absent ID.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class DialogDiningOptOutConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private DialogDiningOptOutConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button noButton, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiningOptOutConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiningOptOutConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dining_opt_out_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiningOptOutConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // noButton is checked first, so if both buttons are missing the exception reports noButton
      // only.
      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Both buttons are non-null here. The root must be a LinearLayout, or the cast throws.
      return new DialogDiningOptOutConfirmationBinding((LinearLayout) rootView, noButton,
          yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
