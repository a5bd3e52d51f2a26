/*
 * Wraps a layout whose root is a FrameLayout and that has no children exposed as fields, so the
 * binding only gives access to the root through getRoot. The inflate overloads build the tree and
 * pass it to bind, which checks the argument for null and casts it.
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

public final class HmsContactUsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HmsContactUsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.hms_contact_us_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsContactUsFragmentBinding bind(@NonNull View rootView) {
    // Explicit check despite the NonNull annotation, so a null argument fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child ids are looked up, so any view succeeds here as long as it is a FrameLayout. Any
    // other root type throws ClassCastException.
    return new HmsContactUsFragmentBinding((FrameLayout) rootView);
  }
}
