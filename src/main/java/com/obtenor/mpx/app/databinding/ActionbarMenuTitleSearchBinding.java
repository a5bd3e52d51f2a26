/*
 * Exposes the left and right image buttons and the title label of the menu-title-search action bar
 * layout. Inflating through either inflate method produces the view tree and forwards its root to
 * bind. bind looks up the three children in order and constructs this holder only once all are
 * found, otherwise throwing with the first missing ID.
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

public final class ActionbarMenuTitleSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarLeftButton;

  @NonNull
  public final ImageButton actionBarRightButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarMenuTitleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarLeftButton, @NonNull ImageButton actionBarRightButton,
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
  public static ActionbarMenuTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMenuTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is returned unattached so bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.actionbar_menu_title_search, parent, false);
    // This branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMenuTitleSearchBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // For example, if the right button is absent, the break leaves id at actionBarRightButton's ID
    // and the title label lookup never runs.
    missingId: {
      id = R.id.actionBarLeftButton;
      ImageButton actionBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLeftButton == null) {
        break missingId;
      }

      id = R.id.actionBarRightButton;
      ImageButton actionBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRightButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is some other view type.
      return new ActionbarMenuTitleSearchBinding((ConstraintLayout) rootView, actionBarLeftButton,
          actionBarRightButton, actionBarTitleLabel);
    }
    // Only the first absent ID is reported, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
