/*
 * Wraps only the root ConstraintLayout of the activity_dining_link_card layout. The binding
 * exposes no child views, so bind checks the root for null and casts it.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtenor.mpx.app.R;

public final class ActivityDiningLinkCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDiningLinkCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiningLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiningLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false resolves layout parameters against it and still
    // returns the inflated root. When requested, that root is then added to the parent explicitly.
    View root = inflater.inflate(R.layout.activity_dining_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiningLinkCardBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException carrying the parameter name. A root that is not a
    // ConstraintLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDiningLinkCardBinding((ConstraintLayout) rootView);
  }
}
