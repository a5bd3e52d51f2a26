/*
 * Binds the activity_clo_ual_offer_detail layout, a ConstraintLayout root with one required
 * ComposeView. The inflate methods build the view tree and hand it to bind, which looks up the
 * child by id and fails at once when it is absent.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.activity_clo_ual_offer_detail.
 */
public final class ActivityCloUalOfferDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private ActivityCloUalOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloUalOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloUalOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand, so inflate returns
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_clo_ual_offer_detail, parent, false);
    // With attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloUalOfferDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still set, so the message below can name
    // it.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other view throws
      // ClassCastException.
      return new ActivityCloUalOfferDetailBinding((ConstraintLayout) rootView, composeView);
    }
    // The full name, for example "com.obtenor.mpx.app:id/composeView", makes the message point at
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
