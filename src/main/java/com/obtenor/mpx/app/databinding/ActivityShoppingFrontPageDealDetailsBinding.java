/*
 * Wraps the activity_shopping_front_page_deal_details layout in a holder that keeps only its
 * ConstraintLayout root. inflate builds and optionally attaches the tree, and bind casts that root
 * without looking up any child views.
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

public final class ActivityShoppingFrontPageDealDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityShoppingFrontPageDealDetailsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingFrontPageDealDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingFrontPageDealDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopping_front_page_deal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingFrontPageDealDetailsBinding bind(@NonNull View rootView) {
    // With no child lookups, this test is the only missing-view check; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityShoppingFrontPageDealDetailsBinding((ConstraintLayout) rootView);
  }
}
