/*
 * Binds the account contact layout, whose only required child is a RelativeLayout container under
 * a ConstraintLayout root. inflate builds the tree and passes its root to bind, which resolves
 * that one child by id before constructing the binding or throwing.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ActivityAccountContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contactContainer;

  private ActivityAccountContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contactContainer) {
    this.rootView = rootView;
    this.contactContainer = contactContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the root is added
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contactContainer;
      RelativeLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      // Reached only when the container was found. The root itself is cast, so a layout whose top
      // element is another type throws ClassCastException here.
      return new ActivityAccountContactBinding((ConstraintLayout) rootView, contactContainer);
    }
    // With a single lookup, the only id that can reach this message is R.id.contactContainer.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
