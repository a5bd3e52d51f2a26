/*
 * Wraps the dining action bar layout, exposing its left image button, its right view typed as an
 * ImageView, and its title label. inflate builds the view tree and defers to bind, which must find
 * all three children by ID before it creates the binding. The first absent child ends the lookups
 * and is named in the thrown exception.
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

public final class ActionbarDiningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarLeftButton;

  @NonNull
  public final ImageView actionBarRightButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarDiningBinding(@NonNull ConstraintLayout rootView,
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
  public static ActionbarDiningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarDiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here; returning the layout's own root
    // keeps bind's ConstraintLayout cast valid.
    View root = inflater.inflate(R.layout.actionbar_dining, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarDiningBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Order matters for the message: with the right view absent, id ends on actionBarRightButton's
    // ID and the title label is not looked up.
    missingId: {
      id = R.id.actionBarLeftButton;
      ImageButton actionBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLeftButton == null) {
        break missingId;
      }

      id = R.id.actionBarRightButton;
      // A view with this ID that is not an ImageView makes the assignment throw
      // ClassCastException.
      ImageView actionBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRightButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarDiningBinding((ConstraintLayout) rootView, actionBarLeftButton,
          actionBarRightButton, actionBarTitleLabel);
    }
    // Only reached on a break; id then holds the ID of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
