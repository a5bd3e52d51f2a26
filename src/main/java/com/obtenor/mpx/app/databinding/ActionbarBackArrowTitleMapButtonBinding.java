/*
 * Maps the actionbar_back_arrow_title_map_button layout onto three typed view fields plus its
 * ConstraintLayout root. Either inflate overload creates the tree and forwards it to bind; bind
 * resolves the left image button, the right image view and the title label in that order and
 * constructs the object only once all three exist. Callers then reach the views through the public
 * final fields and the root through getRoot.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActionbarBackArrowTitleMapButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarLeftButton;

  /**
   * Declared as an ImageView rather than an ImageButton, unlike the left control.
   */
  @NonNull
  public final ImageView actionBarRightButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarBackArrowTitleMapButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarLeftButton, @NonNull ImageView actionBarRightButton,
      @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarLeftButton = actionBarLeftButton;
    this.actionBarRightButton = actionBarRightButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBackArrowTitleMapButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the result is unattached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBackArrowTitleMapButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_back_arrow_title_map_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBackArrowTitleMapButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run left, right, title; the first null one breaks out with id still set to its ID,
    // skipping the rest.
    missingId: {
      id = R.id.actionBarLeftButton;
      ImageButton actionBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLeftButton == null) {
        break missingId;
      }

      id = R.id.actionBarRightButton;
      ImageView actionBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRightButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ActionbarBackArrowTitleMapButtonBinding((ConstraintLayout) rootView,
          actionBarLeftButton, actionBarRightButton, actionBarTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
