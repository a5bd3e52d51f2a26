/*
 * Wraps the actionbar_back_title layout, whose ConstraintLayout root holds a back image button and
 * a title text view. inflate turns the layout resource into views and passes the root to bind,
 * which finds both children by ID and fails fast with a NullPointerException naming the first ID
 * it could not find. The resulting object keeps the root for getRoot and exposes the two children
 * as final fields.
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

public final class ActionbarBackTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarBackButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarBackTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarBackButton, @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_back_title, parent, false);
    // Attached manually because the inflater was told not to; addView is called on parent
    // directly, so it must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBackTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionBarBackButton;
      ImageButton actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarBackTitleBinding((ConstraintLayout) rootView, actionBarBackButton,
          actionBarTitleLabel);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, for
    // example the title label's ID when only the back button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
