/*
 * Binds the actionbar_1_menu_button_left layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which finds the menu image button and the title label by ID and stores
 * them with the root. bind also works on a view inflated elsewhere. A missing child makes bind
 * throw before any instance exists, so every returned binding holds both views.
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

public final class Actionbar1MenuButtonLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBar1MenuButton;

  @NonNull
  public final TextView actionBar1TitleLabel;

  private Actionbar1MenuButtonLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBar1MenuButton, @NonNull TextView actionBar1TitleLabel) {
    this.rootView = rootView;
    this.actionBar1MenuButton = actionBar1MenuButton;
    this.actionBar1TitleLabel = actionBar1TitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Actionbar1MenuButtonLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Actionbar1MenuButtonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.actionbar_1_menu_button_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Actionbar1MenuButtonLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing view's ID,
    // which the exception message then names.
    missingId: {
      id = R.id.actionBar1MenuButton;
      ImageButton actionBar1MenuButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBar1MenuButton == null) {
        break missingId;
      }

      id = R.id.actionBar1TitleLabel;
      TextView actionBar1TitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBar1TitleLabel == null) {
        break missingId;
      }

      return new Actionbar1MenuButtonLeftBinding((ConstraintLayout) rootView, actionBar1MenuButton,
          actionBar1TitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
