/*
 * Binds the menu-title-signout action bar layout: a left image button, a right element typed as a
 * RelativeLayout, and a title label. The inflate overloads create the layout and hand the root to
 * bind. bind must locate all three children by ID before constructing the binding; otherwise it
 * throws, naming the first one it could not find.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActionbarMenuTitleSignoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarLeftButton;

  @NonNull
  public final RelativeLayout actionBarRightButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarMenuTitleSignoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarLeftButton, @NonNull RelativeLayout actionBarRightButton,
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
  public static ActionbarMenuTitleSignoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarMenuTitleSignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, while a non-null parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.actionbar_menu_title_signout, parent, false);
    // Needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarMenuTitleSignoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups stop at the first null: a missing left button means neither the right element nor
    // the title label is looked up.
    missingId: {
      id = R.id.actionBarLeftButton;
      ImageButton actionBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLeftButton == null) {
        break missingId;
      }

      id = R.id.actionBarRightButton;
      // The result is cast to RelativeLayout, so a view with this ID of another type throws
      // ClassCastException rather than returning null.
      RelativeLayout actionBarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarRightButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarMenuTitleSignoutBinding((ConstraintLayout) rootView, actionBarLeftButton,
          actionBarRightButton, actionBarTitleLabel);
    }
    // id is the ID whose lookup returned null; its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
