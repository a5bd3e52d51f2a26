/*
 * Maps the activity_push_permission layout onto a holder with typed references to eight of its
 * views under a ConstraintLayout root: a continue button, a guideline, two images, a scroll view
 * and three text views. inflate creates the tree and optionally attaches it, then calls bind. bind
 * looks up each view by ID in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. A holder is therefore built only when every one of the eight
 * views exists.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityPushPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * A ConstraintLayout Guideline is a positioning helper that is not drawn, yet bind still
   * requires it to be present in the tree.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView pushPermissionText;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView taglineText;

  @NonNull
  public final TextView textView3;

  private ActivityPushPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Guideline guideline, @NonNull ImageView imageView3,
      @NonNull ImageView logoImage, @NonNull TextView pushPermissionText,
      @NonNull ScrollView scrollView2, @NonNull TextView taglineText, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.guideline = guideline;
    this.imageView3 = imageView3;
    this.logoImage = logoImage;
    this.pushPermissionText = pushPermissionText;
    this.scrollView2 = scrollView2;
    this.taglineText = taglineText;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps layout params from the parent while leaving
    // attachment to the addView below.
    View root = inflater.inflate(R.layout.activity_push_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushPermissionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out to the error below with the missing view's ID.
    int id;
    // Lookups run in field order, and id is updated before each one; if continueButton is found
    // but guideline is not, id holds R.id.guideline at the break, later views are never searched,
    // and the message names guideline.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.pushPermissionText;
      TextView pushPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (pushPermissionText == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.taglineText;
      TextView taglineText = ViewBindings.findChildViewById(rootView, id);
      if (taglineText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityPushPermissionBinding((ConstraintLayout) rootView, continueButton,
          guideline, imageView3, logoImage, pushPermissionText, scrollView2, taglineText, textView3);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
