/*
 * Binds the reuse_button_earn_rate layout, whose ConstraintLayout root holds three text labels,
 * and exposes that same root a second time as erContainer. inflate creates the view and delegates
 * to bind, which looks up the labels by id and throws NullPointerException naming the first label
 * it cannot find.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ReuseButtonEarnRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView earnRateLabel;

  /**
   * The same object as rootView, not a separate child, so a change made through either field
   * affects one view.
   */
  @NonNull
  public final ConstraintLayout erContainer;

  @NonNull
  public final TextView upToLabel;

  private ReuseButtonEarnRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView earnRateLabel,
      @NonNull ConstraintLayout erContainer, @NonNull TextView upToLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.earnRateLabel = earnRateLabel;
    this.erContainer = erContainer;
    this.upToLabel = upToLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseButtonEarnRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseButtonEarnRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView below rather than through the inflater, and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.reuse_button_earn_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseButtonEarnRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the most recent lookup, so the exception after the block names whichever label was
    // missing.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.earnRateLabel;
      TextView earnRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnRateLabel == null) {
        break missingId;
      }

      // The root view itself serves as the erContainer.
      ConstraintLayout erContainer = (ConstraintLayout) rootView;

      id = R.id.upToLabel;
      TextView upToLabel = ViewBindings.findChildViewById(rootView, id);
      if (upToLabel == null) {
        break missingId;
      }

      // erContainer fills both the root and the erContainer parameters, so getRoot() and
      // erContainer return the same ConstraintLayout.
      return new ReuseButtonEarnRateBinding(erContainer, amountLabel, earnRateLabel,
          erContainer, upToLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
