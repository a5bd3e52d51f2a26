/*
 * Binds the reuse_button_reward_history_earn_rate layout, a LinearLayout root with two text
 * labels, exposing the labels as fields and the root through getRoot. inflate builds the hierarchy
 * and calls bind, which either returns a complete binding or throws NullPointerException naming
 * the label it could not find.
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

public final class ReuseButtonRewardHistoryEarnRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView earnRateLabel;

  @NonNull
  public final TextView milesLabel;

  /**
   * Reached only from bind, after both labels were found.
   */
  private ReuseButtonRewardHistoryEarnRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView earnRateLabel, @NonNull TextView milesLabel) {
    this.rootView = rootView;
    this.earnRateLabel = earnRateLabel;
    this.milesLabel = milesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseButtonRewardHistoryEarnRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseButtonRewardHistoryEarnRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.reuse_button_reward_history_earn_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseButtonRewardHistoryEarnRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the label that was not found, for the error message below.
    missingId: {
      id = R.id.earnRateLabel;
      TextView earnRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (earnRateLabel == null) {
        break missingId;
      }

      id = R.id.milesLabel;
      TextView milesLabel = ViewBindings.findChildViewById(rootView, id);
      if (milesLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ReuseButtonRewardHistoryEarnRateBinding((LinearLayout) rootView, earnRateLabel,
          milesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
