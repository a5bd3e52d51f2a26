/*
 * Exposes the FrameLayout root of its layout through getRoot and has no child view fields. Either
 * inflate overload creates the tree and then calls bind, which fails on a null root and otherwise
 * casts it and wraps it.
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

public final class HmsRewardHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HmsRewardHistoryFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsRewardHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, and the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsRewardHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent. The later
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hms_reward_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsRewardHistoryFragmentBinding bind(@NonNull View rootView) {
    // A null argument is rejected explicitly, with NullPointerException("rootView"), even though
    // the parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Binding succeeds for any FrameLayout root, since no children are looked up, and other root
    // types throw ClassCastException.
    return new HmsRewardHistoryFragmentBinding((FrameLayout) rootView);
  }
}
