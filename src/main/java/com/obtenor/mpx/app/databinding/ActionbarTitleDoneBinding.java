/*
 * Binds the action bar layout whose right-side control is a RelativeLayout container placed beside
 * a title label. inflate builds the view tree from the layout resource, attaches it itself when
 * asked, and passes the root to bind. bind resolves both children by id in a fixed order and
 * either builds the binding or throws, so callers never receive a half-filled instance.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActionbarTitleDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBarRightButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarTitleDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBarRightButton, @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarRightButton = actionBarRightButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the real parent with attachToParent false keeps the parent's layout params
    // on the root and leaves attachment to the addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.actionbar_title_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleDoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionBarRightButton;
      RelativeLayout actionBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRightButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root itself must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActionbarTitleDoneBinding((ConstraintLayout) rootView, actionBarRightButton,
          actionBarTitleLabel);
    }
    // If actionBarRightButton is missing, the block is left before the label is looked up, so the
    // message names R.id.actionBarRightButton even when the label is also absent.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
