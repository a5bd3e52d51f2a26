/*
 * Binds the Hms action bar layout's left image button, right ImageView and title label to final
 * fields. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing root to bind. Both paths end in bind, which throws, naming the first missing ID, unless
 * all three children are found.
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

public final class ActionbarHmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarLeftButton;

  @NonNull
  public final ImageView actionBarRightButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarHmsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActionbarHmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarHmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the inflater returns the layout root itself, which bind casts and
    // stores.
    View root = inflater.inflate(R.layout.actionbar_hms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarHmsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The block is exited early by break on the first null lookup; the block ends in a return, so
    // the code after it runs only after a break.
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

      // The stored root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActionbarHmsBinding((ConstraintLayout) rootView, actionBarLeftButton,
          actionBarRightButton, actionBarTitleLabel);
    }
    // getResourceName turns the int held in id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
