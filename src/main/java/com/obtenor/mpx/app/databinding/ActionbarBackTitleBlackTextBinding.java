/*
 * Gives typed access to the views of actionbar_back_title_black_text: a back image button, a title
 * label and the ConstraintLayout root. The inflate overloads produce the view tree and delegate to
 * bind, the only place that checks the layout's shape. bind can also be handed a view inflated
 * elsewhere, as long as it is a ConstraintLayout containing both IDs.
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

public final class ActionbarBackTitleBlackTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarBackButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarBackTitleBlackTextBinding(@NonNull ConstraintLayout rootView,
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
  public static ActionbarBackTitleBlackTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the returned root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBackTitleBlackTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_back_title_black_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBackTitleBlackTextBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks here instead of nesting ifs,
    // leaving id on the absent view, for example actionBarTitleLabel if only the back button
    // matched.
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

      return new ActionbarBackTitleBlackTextBinding((ConstraintLayout) rootView, actionBarBackButton,
          actionBarTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
