/*
 * Gives typed access to the back button, favorite button and title label of the favorite action
 * bar layout. The inflate overloads create the views and pass the root to bind. bind resolves the
 * three children by ID in order and returns a binding only if every one is present; otherwise it
 * throws with the first ID it could not find.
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

public final class ActionbarBackTitleFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarBackButton;

  @NonNull
  public final ImageButton actionBarFavoriteButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarBackTitleFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarBackButton, @NonNull ImageButton actionBarFavoriteButton,
      @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionBarFavoriteButton = actionBarFavoriteButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBackTitleFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters come from a parent and nothing is attached, so the
    // caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBackTitleFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent, which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.actionbar_back_title_favorite, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBackTitleFavoriteBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each failed lookup jumps past the return. For example, a missing favorite button leaves id
    // at its ID and skips the title label lookup.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageButton actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionBarFavoriteButton;
      ImageButton actionBarFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarFavoriteButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarBackTitleFavoriteBinding((ConstraintLayout) rootView, actionBarBackButton,
          actionBarFavoriteButton, actionBarTitleLabel);
    }
    // The resource name, not the bare integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
