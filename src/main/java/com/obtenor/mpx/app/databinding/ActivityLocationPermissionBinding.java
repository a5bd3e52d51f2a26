/*
 * Holds the views of the activity_location_permission layout: a continue button, three images and
 * two text views under a ConstraintLayout root. inflate creates the layout and hands its root to
 * bind, and bind is the only place instances are built, checking all six children first. Because
 * the fields are final and set only from checked lookups, code holding an instance can use any of
 * them without a null check.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final TextView pushPermissionText;

  @NonNull
  public final TextView taglineText;

  /**
   * Receives views bind has already checked. Several parameters share a type (three ImageViews,
   * two TextViews), so the order must match the call at the end of bind; a swap would still
   * compile and silently cross the fields.
   */
  private ActivityLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ImageView imageView3, @NonNull ImageView logoImage,
      @NonNull ImageView mapImage, @NonNull TextView pushPermissionText,
      @NonNull TextView taglineText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.imageView3 = imageView3;
    this.logoImage = logoImage;
    this.mapImage = mapImage;
    this.pushPermissionText = pushPermissionText;
    this.taglineText = taglineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent is passed so the root gets matching layout
    // params. addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child, in the order listed. Example: with continueButton and
   * imageView3 present but logoImage absent, the break leaves id at R.id.logoImage, so the message
   * names logoImage and mapImage onward are never checked.
   */
  @NonNull
  public static ActivityLocationPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.mapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.pushPermissionText;
      TextView pushPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (pushPermissionText == null) {
        break missingId;
      }

      id = R.id.taglineText;
      TextView taglineText = ViewBindings.findChildViewById(rootView, id);
      if (taglineText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is reached only after all six lookups
      // succeed.
      return new ActivityLocationPermissionBinding((ConstraintLayout) rootView, continueButton,
          imageView3, logoImage, mapImage, pushPermissionText, taglineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
