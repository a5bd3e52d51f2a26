/*
 * Holds the FrameLayout root of its layout and exposes no child views, so getRoot is the only
 * access to the tree. Both inflate overloads create the tree and end in bind, which rejects a null
 * root and casts the rest.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtenor.mpx.app.R;

public final class HmsCurrentOrdersFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HmsCurrentOrdersFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsCurrentOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsCurrentOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false, and addView then attaches it, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hms_current_orders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsCurrentOrdersFragmentBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only other requirement is the root type. A root that is not a FrameLayout throws
    // ClassCastException, since there are no child lookups.
    return new HmsCurrentOrdersFragmentBinding((FrameLayout) rootView);
  }
}
