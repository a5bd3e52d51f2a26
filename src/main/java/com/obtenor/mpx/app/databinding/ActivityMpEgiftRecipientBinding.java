/*
 * Wraps a layout whose root is the only view it exposes. bind makes no child lookups, so the
 * binding holds just the ConstraintLayout that getRoot returns. Inflation follows the same steps
 * as the other bindings, with the root added to the parent by hand only when asked.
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

public final class ActivityMpEgiftRecipientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMpEgiftRecipientBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpEgiftRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpEgiftRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mp_egift_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpEgiftRecipientBinding bind(@NonNull View rootView) {
    // With no children to find, this explicit null check and the cast below, which throws
    // ClassCastException for a root that is not a ConstraintLayout, are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMpEgiftRecipientBinding((ConstraintLayout) rootView);
  }
}
