/*
 * Connects the actionbar_back_title_camera layout to code: inflate creates the views from the
 * resource, bind locates the back button, the camera button and the title label inside the root,
 * and the private constructor stores them with the ConstraintLayout root. Because only bind calls
 * the constructor, and only after all three lookups succeed, every instance holds three non-null
 * child views. Missing views surface as a NullPointerException carrying the resource name.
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

public final class ActionbarBackTitleCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionBarBackButton;

  @NonNull
  public final ImageButton actionBarCameraButton;

  @NonNull
  public final TextView actionBarTitleLabel;

  private ActionbarBackTitleCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionBarBackButton, @NonNull ImageButton actionBarCameraButton,
      @NonNull TextView actionBarTitleLabel) {
    this.rootView = rootView;
    this.actionBarBackButton = actionBarBackButton;
    this.actionBarCameraButton = actionBarCameraButton;
    this.actionBarTitleLabel = actionBarTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarBackTitleCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarBackTitleCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the value returned is the inflated
    // layout itself rather than the parent, which bind needs as its rootView.
    View root = inflater.inflate(R.layout.actionbar_back_title_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarBackTitleCameraBinding bind(@NonNull View rootView) {
    int id;
    // Checks run back, camera, title; a layout lacking the camera button fails with that ID even
    // if the title label is also absent, because lookup stops at the first miss.
    missingId: {
      id = R.id.actionBarBackButton;
      ImageButton actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackButton == null) {
        break missingId;
      }

      id = R.id.actionBarCameraButton;
      ImageButton actionBarCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCameraButton == null) {
        break missingId;
      }

      id = R.id.actionBarTitleLabel;
      TextView actionBarTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleLabel == null) {
        break missingId;
      }

      return new ActionbarBackTitleCameraBinding((ConstraintLayout) rootView, actionBarBackButton,
          actionBarCameraButton, actionBarTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
