/*
 * Wraps a layout with a FrameLayout root and no bound children, so the binding offers only
 * getRoot. Both inflate overloads produce the tree and call bind, which checks that the root is
 * not null and casts it to FrameLayout.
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

public final class HmsNearbyFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HmsNearbyFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsNearbyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsNearbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false, and parent is used only for
    // layout params. addView throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.hms_nearby_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsNearbyFragmentBinding bind(@NonNull View rootView) {
    // Checked at runtime because the NonNull annotation alone does not stop a null argument. The
    // exception message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any FrameLayout is accepted, because no child ids are verified, and a different root type
    // causes ClassCastException.
    return new HmsNearbyFragmentBinding((FrameLayout) rootView);
  }
}
