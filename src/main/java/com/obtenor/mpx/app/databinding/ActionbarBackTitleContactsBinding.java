/*
 * Holds typed references to the back button, contacts button and title label of one inflated
 * action bar layout. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each child by ID and builds the holder only when all three are found; otherwise it
 * throws, naming the first absent ID.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActionbarBackTitleContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarBackButton;

  @NonNull
  public final ImageButton actionBarContactsButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarBackTitleContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarBackButton, @NonNull ImageButton actionBarContactsButton,
      @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionBarContactsButton = actionBarContactsButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBackTitleContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBackTitleContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the root; adding is left to the check below.
    View root = inflater.inflate(R.layout.actionbar_back_title_contacts, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBackTitleContactsBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in field order and break at the first null. So if the contacts button is absent,
    // id keeps its ID and the title label is never searched.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageButton actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionBarContactsButton;
      ImageButton actionBarContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarContactsButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActionbarBackTitleContactsBinding((ConstraintLayout) rootView, actionBarBackButton,
          actionBarContactsButton, actionBarTitleLabel);
    }
    // Only reached through a break; the resource name makes the message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
