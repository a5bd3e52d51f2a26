/*
 * Holds the FrameLayout root of a dialog layout and the single ComposeView inside it. inflate
 * builds the tree from the layout resource, and bind looks up the ComposeView by ID. If it is
 * absent, bind throws NullPointerException with that ID's resource name.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class DialogSsoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private DialogSsoBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSsoBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block; the failure path sits inside the
    // null check.
    int id = R.id.composeView;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reaching here means the ComposeView exists. The root must still be a FrameLayout for the
    // cast to succeed.
    return new DialogSsoBinding((FrameLayout) rootView, composeView);
  }
}
