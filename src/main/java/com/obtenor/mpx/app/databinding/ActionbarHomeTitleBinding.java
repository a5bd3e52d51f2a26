/*
 * Keeps typed references to the left image button and title label of the home title action bar
 * layout. inflate creates the views and calls bind, which resolves both children by ID and either
 * returns a binding or throws, naming the first ID it could not find.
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

public final class ActionbarHomeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarLeftButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarHomeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarLeftButton, @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarLeftButton = actionBarLeftButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.actionbar_home_title, parent, false);
    // A null parent with this flag set fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarHomeTitleBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // With only two lookups, the message names the left button if it is absent, otherwise the
    // title label.
    missingId: {
      id = R.id.actionBarLeftButton;
      ImageButton actionBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLeftButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarHomeTitleBinding((ConstraintLayout) rootView, actionBarLeftButton,
          actionBarTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
