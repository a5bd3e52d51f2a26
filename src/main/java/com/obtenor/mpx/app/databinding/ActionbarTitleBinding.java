/*
 * Gives typed access to the title label of the title-only action bar layout. inflate creates the
 * layout and calls bind, which finds the label by ID and wraps it with the root, or throws naming
 * the label's ID if it is absent.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActionbarTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the unattached layout root lets bind cast it to ConstraintLayout; attaching is
    // handled by the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // With a single lookup, the only possible failure is the title label, so any exception names
    // its ID.
    missingId: {
      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarTitleBinding((ConstraintLayout) rootView, actionBarTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
