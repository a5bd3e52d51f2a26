/*
 * Binds the reuse_dining_earn_rate_h layout, a RelativeLayout root holding an inner LinearLayout
 * and three text labels. It is inflated on its own or bound onto an included view by the nearby
 * header binding. bind resolves four children in a fixed order and throws NullPointerException
 * naming the first one missing.
 */
package com.obtenor.mpx.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtenor.mpx.app.R;

public final class ReuseDiningEarnRateHBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountLabel;

  /**
   * A child container found by id, unlike the root; it must be a LinearLayout in the layout.
   */
  @NonNull
  public final LinearLayout earnRateContainer;

  @NonNull
  public final TextView earnRateLabel;

  @NonNull
  public final TextView noRewardTodayLabel;

  private ReuseDiningEarnRateHBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountLabel, @NonNull LinearLayout earnRateContainer,
      @NonNull TextView earnRateLabel, @NonNull TextView noRewardTodayLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.earnRateContainer = earnRateContainer;
    this.earnRateLabel = earnRateLabel;
    this.noRewardTodayLabel = noRewardTodayLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseDiningEarnRateHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseDiningEarnRateHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reuse_dining_earn_rate_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseDiningEarnRateHBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup so a failed one is still named after the break.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.earnRateContainer;
      LinearLayout earnRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (earnRateContainer == null) {
        break missingId;
      }

      id = R.id.earnRateLabel;
      TextView earnRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnRateLabel == null) {
        break missingId;
      }

      id = R.id.noRewardTodayLabel;
      TextView noRewardTodayLabel = ViewBindings.findChildViewById(rootView, id);
      if (noRewardTodayLabel == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the nearby header's bind passes its included view
      // here, so that included layout's root must be one too.
      return new ReuseDiningEarnRateHBinding((RelativeLayout) rootView, amountLabel,
          earnRateContainer, earnRateLabel, noRewardTodayLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
