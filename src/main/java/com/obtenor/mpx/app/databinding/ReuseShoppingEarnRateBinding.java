/*
 * Binds the reusable earn-rate layout to its four text labels and to the container around the
 * original amount. Its root is a LinearLayout, not a ConstraintLayout, so getRoot returns that
 * type. inflate builds the tree and passes it to bind, which finds the five views in declaration
 * order and throws on the first one missing.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

/**
 * Binding for R.layout.reuse_shopping_earn_rate.
 */
public final class ReuseShoppingEarnRateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView earnDescriptionLabel;

  @NonNull
  public final TextView earnRateLabel;

  @NonNull
  public final TextView originalAmountLabel;

  /**
   * A LinearLayout found by id like the other views, separate from the root, and required just as
   * strictly.
   */
  @NonNull
  public final LinearLayout originalAmountLabelContainer;

  private ReuseShoppingEarnRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView earnDescriptionLabel,
      @NonNull TextView earnRateLabel, @NonNull TextView originalAmountLabel,
      @NonNull LinearLayout originalAmountLabelContainer) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.earnDescriptionLabel = earnDescriptionLabel;
    this.earnRateLabel = earnRateLabel;
    this.originalAmountLabel = originalAmountLabel;
    this.originalAmountLabelContainer = originalAmountLabelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseShoppingEarnRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent, so the root gets no layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseShoppingEarnRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reuse_shopping_earn_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseShoppingEarnRateBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any step breaks out with id naming that view; for example, a missing earnRateLabel
    // is reported even if originalAmountLabel is missing too.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.earnDescriptionLabel;
      TextView earnDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.earnRateLabel;
      TextView earnRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnRateLabel == null) {
        break missingId;
      }

      id = R.id.originalAmountLabel;
      TextView originalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (originalAmountLabel == null) {
        break missingId;
      }

      id = R.id.originalAmountLabelContainer;
      LinearLayout originalAmountLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (originalAmountLabelContainer == null) {
        break missingId;
      }

      return new ReuseShoppingEarnRateBinding((LinearLayout) rootView, amountLabel,
          earnDescriptionLabel, earnRateLabel, originalAmountLabel, originalAmountLabelContainer);
    }
    // The throw is a NullPointerException carrying the resource name, not the result of a null
    // dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
