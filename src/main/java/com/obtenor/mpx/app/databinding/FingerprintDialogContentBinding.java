/*
 * Binds the fingerprint_dialog_content layout: inflate builds the tree, and bind collects the icon
 * and two labels before constructing the object. The root also serves as fingerprintContainer, so
 * that field and getRoot refer to one RelativeLayout. A missing child makes bind throw
 * NullPointerException naming the first absent id.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FingerprintDialogContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, not a separate child; bind fills both from its one argument.
   */
  @NonNull
  public final RelativeLayout fingerprintContainer;

  @NonNull
  public final ImageView fingerprintIcon;

  @NonNull
  public final TextView fingerprintInstructionLabel;

  @NonNull
  public final TextView fingerprintStatusLabel;

  private FingerprintDialogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fingerprintContainer, @NonNull ImageView fingerprintIcon,
      @NonNull TextView fingerprintInstructionLabel, @NonNull TextView fingerprintStatusLabel) {
    this.rootView = rootView;
    this.fingerprintContainer = fingerprintContainer;
    this.fingerprintIcon = fingerprintIcon;
    this.fingerprintInstructionLabel = fingerprintInstructionLabel;
    this.fingerprintStatusLabel = fingerprintStatusLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fingerprint_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContentBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // beneath the root's children and would not find the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before any lookup runs.
      RelativeLayout fingerprintContainer = (RelativeLayout) rootView;

      // Checks run icon, instruction label, then status label; the first absent one ends the block
      // with id still naming it.
      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.fingerprintInstructionLabel;
      TextView fingerprintInstructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintInstructionLabel == null) {
        break missingId;
      }

      id = R.id.fingerprintStatusLabel;
      TextView fingerprintStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintStatusLabel == null) {
        break missingId;
      }

      return new FingerprintDialogContentBinding((RelativeLayout) rootView, fingerprintContainer,
          fingerprintIcon, fingerprintInstructionLabel, fingerprintStatusLabel);
    }
    // Reached only through a break; it builds the message from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
