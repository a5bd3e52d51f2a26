/*
 * Wraps the views of the fingerprint_dialog_container layout in one object. inflate builds the
 * view tree from that layout and passes it to bind, which looks up six required children by id and
 * hands them, with the root, to the private constructor. Callers reach the root RelativeLayout
 * through getRoot and each child through a public final field, and none of these is null once
 * construction succeeds. If any child is missing, bind throws instead of returning a partly filled
 * object.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class FingerprintDialogContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final Button secondDialogButton;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FingerprintDialogContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull Button cancelButton,
      @NonNull TextView descriptionLabel, @NonNull Button secondDialogButton,
      @NonNull Space spacer, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.descriptionLabel = descriptionLabel;
    this.secondDialogButton = secondDialogButton;
    this.spacer = spacer;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; with a null parent, the layout params declared on
    // the root element are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; the parent is still given so that the root's
    // layout params are built for it. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fingerprint_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintDialogContainerBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed.
    // Checks run in field order, so if cancelButton and spinner were both absent, the message
    // would name cancelButton.
    missingId: {
      id = R.id.buttonPanel;
      // findChildViewById searches beneath the root's children, not the root itself, and returns
      // null when no view has this id or the root is not a ViewGroup.
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.secondDialogButton;
      Button secondDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (secondDialogButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all six lookups have found a view.
      return new FingerprintDialogContainerBinding((RelativeLayout) rootView, buttonPanel,
          cancelButton, descriptionLabel, secondDialogButton, spacer, spinner);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
