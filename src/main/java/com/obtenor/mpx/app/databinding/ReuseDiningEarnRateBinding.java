/*
 * Binds the reuse_dining_earn_rate layout, a LinearLayout root with three text labels. inflate
 * produces the view and hands it to bind, which resolves amountLabel, earnRateLabel and
 * rewardsToday in that order and either returns a binding holding all three or throws
 * NullPointerException naming the first one missing.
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

public final class ReuseDiningEarnRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView earnRateLabel;

  @NonNull
  public final TextView rewardsToday;

  private ReuseDiningEarnRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView earnRateLabel,
      @NonNull TextView rewardsToday) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.earnRateLabel = earnRateLabel;
    this.rewardsToday = rewardsToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseDiningEarnRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseDiningEarnRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it happens below, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.reuse_dining_earn_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseDiningEarnRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the label that failed, in lookup order, which the message after the
    // block reports.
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

      id = R.id.rewardsToday;
      TextView rewardsToday = ViewBindings.findChildViewById(rootView, id);
      if (rewardsToday == null) {
        break missingId;
      }

      // Reached only when all three labels exist; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new ReuseDiningEarnRateBinding((LinearLayout) rootView, amountLabel, earnRateLabel,
          rewardsToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
