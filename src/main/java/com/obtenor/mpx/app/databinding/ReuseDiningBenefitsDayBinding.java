/*
 * Binds the reuse_dining_benefits_day layout, a LinearLayout root holding a benefit label and a
 * day label. inflate creates the view and passes it to bind, which finds both labels by id and
 * builds the binding, or throws NullPointerException naming the first label absent.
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

public final class ReuseDiningBenefitsDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitLabel;

  @NonNull
  public final TextView dayLabel;

  private ReuseDiningBenefitsDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView benefitLabel, @NonNull TextView dayLabel) {
    this.rootView = rootView;
    this.benefitLabel = benefitLabel;
    this.dayLabel = dayLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseDiningBenefitsDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseDiningBenefitsDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.reuse_dining_benefits_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseDiningBenefitsDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // benefitLabel is checked before dayLabel, so if both are missing the error names
    // benefitLabel.
    missingId: {
      id = R.id.benefitLabel;
      TextView benefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitLabel == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new ReuseDiningBenefitsDayBinding((LinearLayout) rootView, benefitLabel, dayLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
