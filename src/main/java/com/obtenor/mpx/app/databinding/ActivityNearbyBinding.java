/*
 * Binds a ConstraintLayout-rooted layout with a single currentLocationText TextView. The inflate
 * overloads create the view and pass it to bind. bind either returns a binding holding that view
 * or throws if the view is missing. getRoot supplies the container for use as content.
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

/**
 * Binding for R.layout.activity_nearby.
 */
public final class ActivityNearbyBinding implements ViewBinding {
  /**
   * Private; available only through getRoot, with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentLocationText;

  private ActivityNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentLocationText) {
    this.rootView = rootView;
    this.currentLocationText = currentLocationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done here; the parent, if non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_nearby, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks to the throw below, with id holding R.id.currentLocationText.
    missingId: {
      id = R.id.currentLocationText;
      TextView currentLocationText = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityNearbyBinding((ConstraintLayout) rootView, currentLocationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of currentLocationText, the only view this
    // binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
