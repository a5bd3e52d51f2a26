/*
 * Wraps a backup dialog layout whose root is a RelativeLayout. The root is exposed both through
 * getRoot and as backupContainer, alongside a FrameLayout, two TextViews, a password EditText and
 * a CheckBox. inflate creates the views from the layout resource and hands the root to bind. bind
 * takes backupContainer from the root by a cast, then checks five child IDs in order. It builds
 * the holder only when all are found, and otherwise throws NullPointerException with the first
 * missing ID's resource name.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FingerprintDialogBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout as rootView. Because it is assigned from the root, it is never looked up
   * and never reported missing.
   */
  @NonNull
  public final RelativeLayout backupContainer;

  @NonNull
  public final FrameLayout description;

  @NonNull
  public final TextView newFingerprintEnrolledDescriptionLabel;

  @NonNull
  public final TextView passwordDescriptionLabel;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final CheckBox useBiometricAuthenticationCheckBox;

  private FingerprintDialogBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backupContainer, @NonNull FrameLayout description,
      @NonNull TextView newFingerprintEnrolledDescriptionLabel,
      @NonNull TextView passwordDescriptionLabel, @NonNull EditText passwordEditText,
      @NonNull CheckBox useBiometricAuthenticationCheckBox) {
    this.rootView = rootView;
    this.backupContainer = backupContainer;
    this.description = description;
    this.newFingerprintEnrolledDescriptionLabel = newFingerprintEnrolledDescriptionLabel;
    this.passwordDescriptionLabel = passwordDescriptionLabel;
    this.passwordEditText = passwordEditText;
    this.useBiometricAuthenticationCheckBox = useBiometricAuthenticationCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach the view itself. When attachToParent is true, addView runs after
    // inflation, so the root is fully built before it joins the parent.
    View root = inflater.inflate(R.layout.fingerprint_dialog_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogBackupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-view check.
      RelativeLayout backupContainer = (RelativeLayout) rootView;

      // Example: with description and both labels present but passwordEditText absent, the break
      // leaves id at R.id.passwordEditText. The CheckBox is never searched, and the message ends
      // with that view's resource name.
      id = R.id.description;
      FrameLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.newFingerprintEnrolledDescriptionLabel;
      TextView newFingerprintEnrolledDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (newFingerprintEnrolledDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionLabel;
      TextView passwordDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.useBiometricAuthenticationCheckBox;
      CheckBox useBiometricAuthenticationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (useBiometricAuthenticationCheckBox == null) {
        break missingId;
      }

      // All six views are known here. The root is passed twice, once as rootView and once as
      // backupContainer.
      return new FingerprintDialogBackupBinding((RelativeLayout) rootView, backupContainer,
          description, newFingerprintEnrolledDescriptionLabel, passwordDescriptionLabel,
          passwordEditText, useBiometricAuthenticationCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
