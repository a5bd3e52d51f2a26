/*
 * Binds a ConstraintLayout-rooted layout that contains a cancelButton and a messageLabel. The two
 * inflate overloads create the tree and delegate to bind. bind looks up both children in order and
 * either builds the binding or throws, naming the first absent view. After construction the fields
 * are final, so the binding always points at the same view instances.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_mp_two_factor_authentication_account_locked.
 */
public final class ActivityMpTwoFactorAuthenticationAccountLockedBinding implements ViewBinding {
  /**
   * Private; getRoot is the only accessor and returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageLabel;

  private ActivityMpTwoFactorAuthenticationAccountLockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull TextView messageLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageLabel = messageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpTwoFactorAuthenticationAccountLockedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach mean the root is returned detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpTwoFactorAuthenticationAccountLockedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent is used only for layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_mp_two_factor_authentication_account_locked, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpTwoFactorAuthenticationAccountLockedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below; id holds the last id tried,
    // which is the missing one.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, and throws ClassCastException
      // otherwise.
      return new ActivityMpTwoFactorAuthenticationAccountLockedBinding((ConstraintLayout) rootView,
          cancelButton, messageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout with cancelButton but no messageLabel fails on the second lookup, so the
    // message names messageLabel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
